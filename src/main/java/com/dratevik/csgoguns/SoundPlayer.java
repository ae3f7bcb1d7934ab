/*
 * Lets callers play short clips by their own integer keys through one SoundPool. init must run
 * first to build the pool (55 streams on the music stream) and the key map; loadSound maps a key
 * to the pool's sound id and play looks it up.
 */
package com.dratevik.csgoguns;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Vector;

public final class SoundPlayer {
	 
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds ;
    private Vector <Integer> loadedIds = new Vector<Integer>();
    private Context context;
    
    public final void init(Context c){
    	context = c;
    	@SuppressWarnings("deprecation")
		SoundPool pool = new SoundPool(55, AudioManager.STREAM_MUSIC, 0);
        soundIds= new HashMap<Integer, Integer>(); 
        soundPool= pool;
    }
 
    public final void loadSound(int id,int resource) {
    	loadedIds.add(id);
    	int soundId = soundPool.load(context, resource, 1);
    	soundIds.put(id, soundId );
    }
    
    public final void release()
    {
    	soundPool.release();
    }
 
    public final void play(int reference) {
    	// Skips keys never loaded, so the map lookup below never unboxes a null.
    	if(loadedIds.contains(reference)){
    		int soundId=soundIds.get(reference);
    		soundPool.play(soundId, 1, 1, 1, 0, 1f);
    	}
    }

}
