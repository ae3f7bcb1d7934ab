/*
 * Builds the weapon list for one category, chosen by the "type" extra, pairing each drawable icon
 * with the name at the same index of a string resource. Each row is a map handed to a
 * SimpleAdapter, which binds the icon to R.id.img and the name to R.id.name in the custom row
 * layout. Tapping a row opens ViewGunActivity with the same "type" and the tapped name, so the
 * next screen receives the category and the name rather than an index.
 */
package com.dratevik.csgoguns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class GunsListActivity extends BaseActivity
{
    /**
     * Row data for the adapter: each map holds an icon resource ID under "gun_icon" and a display
     * name under "gun_name".
     */
    private ArrayList<HashMap<String, Object>> gunRows;
    private String categoryType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_guns);

        // The launching intent must carry extras with a "type" key, and MainActivity sends either
        // "ter" or "cou".
        categoryType = getIntent().getExtras().getString("type");

        String[] gunNames = null;
        int[] icons = null;

        // The two icon arrays have 24 entries each and share most of them, differing only in the
        // slots for the category's own weapons.
        if (categoryType.equals("ter"))
        {
            icons = new int[]{
                    R.drawable.i_glock18,
                    R.drawable.i_p250,
                    R.drawable.i_five,
                    R.drawable.i_deserteagle,
                    R.drawable.i_dual9mm,
                    R.drawable.i_tec9,
                    R.drawable.i_nova,
                    R.drawable.i_xm1014,
                    R.drawable.i_sawedoff,
                    R.drawable.i_mac,
                    R.drawable.i_mp7,
                    R.drawable.i_ump45,
                    R.drawable.i_ppbizon,
                    R.drawable.i_p90,
                    R.drawable.i_galilar,
                    R.drawable.i_ak47,
                    R.drawable.i_ssg08,
                    R.drawable.i_sg553,
                    R.drawable.i_awp,
                    R.drawable.i_g3sg1,
                    R.drawable.i_m249saw,
                    R.drawable.i_negev,
                    R.drawable.i_knife,
                    R.drawable.i_tazer
            };
        } else if (categoryType.equals("cou"))
        {
            icons = new int[]{
                    R.drawable.i_glock18,
                    R.drawable.i_p250,
                    R.drawable.i_five,
                    R.drawable.i_deserteagle,
                    R.drawable.i_dual9mm,
                    R.drawable.i_p2000,
                    R.drawable.i_nova,
                    R.drawable.i_xm1014,
                    R.drawable.i_mag7,
                    R.drawable.i_mp9,
                    R.drawable.i_mp7,
                    R.drawable.i_ump45,
                    R.drawable.i_ppbizon,
                    R.drawable.i_p90,
                    R.drawable.i_famas,
                    R.drawable.i_m4a4,
                    R.drawable.i_ssg08,
                    R.drawable.i_aug,
                    R.drawable.i_awp,
                    R.drawable.i_scar20,
                    R.drawable.i_m249saw,
                    R.drawable.i_negev,
                    R.drawable.i_knife,
                    R.drawable.i_tazer
            };
        }

        if (categoryType.equals("ter"))
        {
            gunNames = getResources().getStringArray(R.array.terrorists);
        } else if (categoryType.equals("cou"))
        {
            gunNames = getResources().getStringArray(R.array.counterterrorists);
        }

        ListView list = (ListView) findViewById(android.R.id.list);

        gunRows = new ArrayList<HashMap<String, Object>>();
        // The loop runs over the names, so the string array may not be longer than the 24-entry
        // icon array, and its order must match: row 3, for example, shows icons[3] beside
        // gunNames[3].
        for (int i = 0; i < gunNames.length; i++)
        {
            HashMap<String, Object> mapGun = new HashMap<String, Object>();
            mapGun.put("gun_icon", icons[i]);
            mapGun.put("gun_name", gunNames[i]);

            gunRows.add(mapGun);
        }

        String[] textHeaders = {
                "gun_icon",
                "gun_name"
        };

        int[] resourceHeaders = {
                R.id.img,
                R.id.name
        };

        // The anonymous listener can only capture a final local, so the chosen array is copied
        // into one here.
        final String[] guns = gunNames;
        SimpleAdapter adapter = new SimpleAdapter(this, gunRows, R.layout.custom_row_view, textHeaders, resourceHeaders);
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent data = new Intent();
                data.putExtra("type", categoryType);
                // position is the row index, and it equals the array index because rows were added
                // in array order.
                data.putExtra("gun", guns[position]);
                data.setClass(GunsListActivity.this, ViewGunActivity.class);
                startActivity(data);
            }
        });
    }
}
