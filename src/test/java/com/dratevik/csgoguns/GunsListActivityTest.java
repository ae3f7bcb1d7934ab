/*
 * Drives GunsListActivity for both sides: each list has 24 rows, and tapping a row must start
 * ViewGunActivity with the same "type" and the row's "gun_name" as "gun", and that screen, built
 * from the very intent the tap started, must show the image matching the row's icon.
 */
package com.dratevik.csgoguns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GunsListActivityTest
{
    /**
     * Every row of both sides: its icon, and the weapon that a tap on it opens, whose image must
     * be the one the icon stands for (i_X and X).
     */
    @Test
    public void listsEachSideAndOpensTheTappedWeapon()
    {
        for (String type : new String[]{"ter", "cou"})
        {
            GunsListActivity list = Robolectric.buildActivity(GunsListActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            ListView listView = (ListView) list.findViewById(android.R.id.list);
            Resources res = list.getResources();
            assertEquals(24, listView.getAdapter().getCount());

            for (int row = 0; row < 24; row++)
            {
                Map<?, ?> item = (Map<?, ?>) listView.getAdapter().getItem(row);
                // A null view is accepted here: the click reaches the list's item-click listener
                // with position and id both set to the row.
                listView.performItemClick(null, row, row);
                // getNextStartedActivity removes the intent it returns, so each row reads only the
                // activity its own click started.
                Intent open = shadowOf(list).getNextStartedActivity();
                assertEquals(ViewGunActivity.class.getName(), open.getComponent().getClassName());
                assertEquals(type, open.getStringExtra("type"));
                assertEquals(item.get("gun_name"), open.getStringExtra("gun"));

                ViewGunActivity gun = Robolectric.buildActivity(ViewGunActivity.class, open).create().get();
                int shown = shadowOf(((ImageButton) gun.findViewById(R.id.gun)).getDrawable()).getCreatedFromResId();
                // The gun name is the failure message; the icon's entry name must equal "i_" plus
                // the entry name of the image shown.
                assertEquals(open.getStringExtra("gun"), res.getResourceEntryName((Integer) item.get("gun_icon")),
                        "i_" + res.getResourceEntryName(shown));
            }
        }
    }
}
