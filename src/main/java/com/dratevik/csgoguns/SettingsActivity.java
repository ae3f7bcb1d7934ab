/*
 * Lets the user toggle vibration, shake and sound flags and pick one of three orientation modes,
 * storing them in the default SharedPreferences under "vib", "shake", "sound" and "orien".
 * onCreate reads the stored values, with the flags defaulting to enabled and the orientation to
 * "auto", and sets the widgets to match. Every click then writes the changed key and commits at
 * once, so leaving the screen needs no further save.
 */
package com.dratevik.csgoguns;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class SettingsActivity extends BaseActivity implements View.OnClickListener
{
    private SharedPreferences pref;
    /**
     * A single editor is kept for the activity's life and reused by each click.
     */
    private SharedPreferences.Editor ed;

    private CheckBox vibrationCheckBox;
    private CheckBox shakeCheckBox;
    private CheckBox soundCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        ed = pref.edit();

        RadioButton autoOrientation = (RadioButton) findViewById(R.id.radAuto);
        RadioButton horizontalOrientation = (RadioButton) findViewById(R.id.radHorizontal);
        RadioButton verticalOrientation = (RadioButton) findViewById(R.id.radVertical);

        autoOrientation.setOnClickListener(this);
        horizontalOrientation.setOnClickListener(this);
        verticalOrientation.setOnClickListener(this);

        shakeCheckBox = (CheckBox) findViewById(R.id.chkShake);
        vibrationCheckBox = (CheckBox) findViewById(R.id.chkVibration);
        soundCheckBox = (CheckBox) findViewById(R.id.chkSound);

        shakeCheckBox.setOnClickListener(this);
        vibrationCheckBox.setOnClickListener(this);
        soundCheckBox.setOnClickListener(this);

        boolean vib = pref.getBoolean("vib", true);
        boolean shake = pref.getBoolean("shake", true);
        boolean sound = pref.getBoolean("sound", true);
        String orien = pref.getString("orien", "auto");

        // These lines only clear boxes; a stored true leaves each box as the layout sets it.
        if (!vib)
            vibrationCheckBox.setChecked(false);

        if (!shake)
            shakeCheckBox.setChecked(false);

        if (!sound)
            soundCheckBox.setChecked(false);

        // Any value other than "auto" or "hori", including "vert", checks the vertical button.
        if (orien.equals("auto"))
        {
            autoOrientation.setChecked(true);
        } else if (orien.equals("hori"))
        {
            horizontalOrientation.setChecked(true);
        } else
        {
            verticalOrientation.setChecked(true);
        }
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.chkSound:
                // The checkbox has already toggled by the time its click listener runs, so the
                // stored flag follows the box's new state.
                if (soundCheckBox.isChecked())
                    ed.putBoolean("sound", true);
                else
                    ed.putBoolean("sound", false);
                break;
            case R.id.chkVibration:
                if (vibrationCheckBox.isChecked())
                    ed.putBoolean("vib", true);
                else
                    ed.putBoolean("vib", false);
                break;
            case R.id.chkShake:
                if (shakeCheckBox.isChecked())
                    ed.putBoolean("shake", true);
                else
                    ed.putBoolean("shake", false);
                break;
            case R.id.radAuto:
                ed.putString("orien", "auto");
                break;
            case R.id.radHorizontal:
                ed.putString("orien", "hori");
                break;
            case R.id.radVertical:
                ed.putString("orien", "vert");
                break;
        }
        // The commit runs after every click, including IDs the switch does not match, and writes
        // to storage synchronously.
        ed.commit();
    }

    public void onBackPressed()
    {
        // The toast only reports the save, since the values were already committed in onClick.
        Toast.makeText(this, "Settings have been saved.", Toast.LENGTH_SHORT).show();

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Before Eclair the framework never calls onBackPressed, so the back key is routed to it
        // by hand here, and the event still goes to super afterwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
