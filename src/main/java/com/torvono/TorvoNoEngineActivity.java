/*
 * Hosts the native game engine in a full-screen activity with a GL surface, an audio thread and an
 * ad bar on top. onCreate publishes the instance in the static current field, hands the class
 * loader and the free RAM to native code, and starts audio. Focus changes and the blocked flag
 * feed applyPauseState, which pauses or resumes audio and rendering together. Static helpers fetch
 * URL data into a caller's buffer or open a URL through current, and onDestroy clears current and
 * queues an engine shutdown on the view.
 */
package com.torvono;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adview.AdViewLayout;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class TorvoNoEngineActivity extends Activity {

	/**
	 * The live engine activity. It is static so static helpers and other classes can reach it
	 * without a reference, and it is null before onCreate and after onDestroy.
	 */
	public static TorvoNoEngineActivity current = null;
	private EngineGLSurfaceView glView;
	private Thread audioRunner;
	private AudioTrackThread audioThread;
	private boolean hasFocus;
	/**
	 * Set by subclasses to hold the game; while it is true, audio and rendering stay paused and
	 * the back key is ignored.
	 */
	public boolean blocked;

	/**
	 * addContentView layers the ad layout over the GL view at full width and wrapped height,
	 * aligned right.
	 */
	public void initView() {
        String key = "";
        AdViewLayout adViewLayout = new AdViewLayout(this, key);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        adViewLayout.setGravity(Gravity.RIGHT);
        addContentView(adViewLayout, layoutParams);
    }

    /**
     * Copies the body of url_str into ret_mem_intcpy and returns the byte count. It reads one byte
     * at a time until the stream ends or limit is reached, where limit is the smaller of max_bytes
     * and the array length. For example, max_bytes 4096 with a 1024-byte array gives 300 for a
     * 300-byte body and 1024 for a 2000-byte body. Any exception, such as a malformed URL or a
     * network error, returns 0, and so does a negative max_bytes.
     */
    public static int android_get_data_from_url(String url_str, byte[] ret_mem_intcpy, int max_bytes)
    {
    	try
    	{
		java.net.URL url = new java.net.URL(url_str);
		java.net.URLConnection conn = url.openConnection();
		InputStream in = conn.getInputStream();
		// Closing the buffered stream also closes the connection's input stream beneath it.
		try (BufferedInputStream bin = new BufferedInputStream(in)) {
		int idx = 0;
		int limit = Math.min(max_bytes, ret_mem_intcpy.length);
		while(idx < limit)
		{
		    int ch = bin.read();
		    if(ch == -1) break;
		    ret_mem_intcpy[idx] = (byte)ch;
		    idx++;
		}
    	   return idx;
		}
    	}
    	catch(Exception e)
    	{
    		return 0;
    	}
    }
    
    /**
     * Needs current to be set, because the VIEW intent is started from that activity.
     */
    public static void android_open_url(String url_str)
    {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(android.net.Uri.parse(url_str));
    	current.startActivity(intent);
    }
    
    /**
     * Its boolean result decides whether onBackPressed falls back to the default handling.
     */
    private static native boolean ndkGameOnBackPressed();
    private static native void ndkGameSetAppClassLoader(Object cl);
    public static native void ndkGameSetFreeRAMInMb(int freeInMb);
	
	protected void onCreate(Bundle savedInstanceState) {
		hasFocus = true;
		blocked = false;
		
		super.onCreate(savedInstanceState);

		TorvoNoEngineActivity.current = this;
		
		ndkGameSetAppClassLoader(TorvoNoEngineActivity.class.getClassLoader());

		this.audioThread = new AudioTrackThread();
		this.audioRunner = new Thread(audioThread);
		this.audioRunner.start();
		
		// requestWindowFeature has to come before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

		glView = new EngineGLSurfaceView(this);
		setContentView(glView);
		
		initView();
		
		ActivityManager activityManager = (ActivityManager)(this.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
                        
		// availMem is in bytes, so dividing by 1024*1024 gives whole megabytes; for example,
		// 536870912 bytes gives 512.
		ndkGameSetFreeRAMInMb((int)(memoryInfo.availMem / (1024 * 1024)));
	}   
	        
	/**
	 * current is cleared first, so the static helpers and the license callback's current checks
	 * see no activity from here on.
	 */
	@Override
	protected void onDestroy() {
		TorvoNoEngineActivity.current = null;
		EngineGLSurfaceView view = this.glView;
		view.activity = null;
		view.queueEvent(new EngineShutdownEvent(view));
		super.onDestroy();
	}	

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	protected void onResume() {
        super.onResume();
        glView.onResume();
	}

    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	this.hasFocus = hasFocus;
    	applyPauseState();
    }
    
	/**
	 * Audio and rendering run only when the window has focus and blocked is false; every other
	 * combination pauses both. It is called on focus changes and by subclasses after they change
	 * blocked.
	 */
	public final void applyPauseState()
	{
    	if(hasFocus && !blocked)
    	{
	    	this.audioThread.setPaused(false);
	    	glView.setPaused(false);
    	}
    	else
    	{
	    	this.audioThread.setPaused(true);
	    	glView.setPaused(true);
    	}    	
	}

	/**
	 * Back is ignored while blocked. Otherwise native code gets it first, and the default handling
	 * runs only when ndkGameOnBackPressed returns false.
	 */
	@Override
	public void onBackPressed()
	{
		if(blocked) return;
		if(!TorvoNoEngineActivity.ndkGameOnBackPressed()) 
			super.onBackPressed();
	}
	
}
