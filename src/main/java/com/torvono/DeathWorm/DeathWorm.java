/*
 * Runs a license check when the game starts and blocks the game when the check reports failure.
 * onCreate first lets the superclass set up the engine. It then builds the checker with a
 * LicenseResultHandler callback and shows dialog 1, whose onPrepareDialog hands that callback to
 * the checker. The handler's a() clears the shared blocked flag and dismisses the dialogs. Its b()
 * sets blocked, which pauses audio and rendering through applyPauseState, and then shows the
 * unlicensed dialog 0, whose retry button shows dialog 1 again and so repeats the check.
 */
package com.torvono.DeathWorm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;

import com.a.a.d.a;
import com.a.a.d.c;
import com.a.a.d.f;
import com.a.a.d.g;
import com.bringmore.DeathWorm_noadser.R;
import com.torvono.TorvoNoEngineActivity;

public class DeathWorm extends TorvoNoEngineActivity{
    static {
    	try
    	{
	        System.loadLibrary("_death_worm_ndk");
    	}
    	catch (Exception e)
        {
            e.printStackTrace();
        }        	
    }
	/**
	 * super.onCreate must run first. It sets TorvoNoEngineActivity.current, which case 1 of
	 * onCreateDialog uses as the spinner's context, and it creates the audio thread and GL view
	 * that applyPauseState later touches.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both dialog references start out null, so onPrepareDialog has nothing to dismiss on the
		// first check.
		progressDialog = null;
		alertDialog = null;
		handler = new Handler();
		// ANDROID_ID is read from the secure settings and goes, with SALT and the package name,
		// into the g instance that the checker is built from.
		String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Library calls this when it's done.
        licenseCallback = new LicenseResultHandler();
        // Construct the license checker.
        licenseChecker = new a(
            this, new f(this,
            		new g(SALT,
                            this.getPackageName(), deviceId)),
            BASE64_PUBLIC_KEY);
        // Showing dialog 1 is what starts a check, because onPrepareDialog passes the callback to
        // the checker every time that dialog is shown.
        showDialog(1);
	}
	//*******************************License****************************************//
	private static final byte[] SALT = new byte[] { };

    /**
     * Message text of dialog 2.
     */
    private String ramInfo;
	
	// Contains a handle to the callback we will give to the library.
	private c licenseCallback;
	// Contains a handle to the license checker object.
	private a licenseChecker;
	/** Our progress dialog (waiting for response from server) */
	private ProgressDialog progressDialog;
	/** Our alert dialog (license failure) */
	private AlertDialog alertDialog;
	private Handler handler;
	private final String BASE64_PUBLIC_KEY = "";
	
    /**
     * Receives the checker's results through its a, b and c methods. Each change to the owner's
     * state is posted with runOnUiThread on the current activity, so it runs on the main thread
     * whichever thread calls the method.
     */
    private final class LicenseResultHandler
	implements
		c
	{
    	
		/**
		 * Ends a block. On the UI thread it clears blocked, lets applyPauseState resume audio and
		 * rendering if the window has focus, and dismisses and forgets both dialogs. It returns
		 * early when the activity is finishing or no engine activity is current. The posted step
		 * also does nothing unless blocked is already true, that is, unless b() ran earlier.
		 */
		public void a(){
			if(isFinishing() || current == null) return;
			final LicenseResultHandler self = this;
			TorvoNoEngineActivity.current.runOnUiThread(
				new Runnable()
				{
					public void run()
					{
						if(TorvoNoEngineActivity.current == null ||
								!self.owner().blocked) return;
						self.owner().blocked = false;
						// Has to follow the flag change, since applyPauseState reads blocked.
						self.owner().applyPauseState();
						if (self.owner().progressDialog != null) {
							self.owner().progressDialog.dismiss();
							self.owner().progressDialog = null;
						}
						if(self.owner().alertDialog != null){
							self.owner().alertDialog.dismiss();
							self.owner().alertDialog = null;
						}
					}
				}
			);
		}
		
        LicenseResultHandler()
        {
        }
        
		/**
		 * Blocks the game. The posted step sets blocked, which pauses audio and rendering and
		 * makes onBackPressed ignore the back key, and it drops the spinner. Dialog 0 then offers
		 * buy, quit or retry. showDialog(0) is called even when no activity is current, and it
		 * runs on whatever thread called b().
		 */
		public void b()
		{
			if(isFinishing()) return;
			
			if(TorvoNoEngineActivity.current != null)
			{
				final LicenseResultHandler self = this;
				TorvoNoEngineActivity.current.runOnUiThread(
					new Runnable()
					{
						public void run()
						{
							if(TorvoNoEngineActivity.current == null) return;
							self.owner().blocked = true;
							self.owner().applyPauseState();
							if (self.owner().progressDialog != null) {
								self.owner().progressDialog.dismiss();
								self.owner().progressDialog = null;
							}
						}
					}
				);
			}

			showDialog(0);
		}


		public void c()
		{
			if (isFinishing()) {
				return;
			}
		}

		/**
		 * Gives the runnables, which capture self, access to the enclosing activity's fields.
		 */
		final DeathWorm owner()
		{
			return DeathWorm.this;
		}

	}
    /**
     * Builds the managed dialogs by id: 0 is the unlicensed alert, 1 the license-check spinner and
     * 2 the RAM info alert, while any other id returns null. Activity calls this only the first
     * time an id is shown and reuses that dialog afterwards, so work needed on every show lives in
     * onPrepareDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        final DeathWorm activity = this;
        Dialog result = null;
        switch (id) {
            case 0:
                // Not cancelable, and the key listener consumes every key including back. The
                // dialog therefore closes only through its buttons or a programmatic cancel, and a
                // cancel finishes the activity.
                alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.unlicensed_dialog_title)
                        .setMessage(R.string.unlicensed_dialog_body)
                        .setOnCancelListener(
                    	    new DialogInterface.OnCancelListener () {
                    			public void onCancel(DialogInterface self){
                    				activity.finish();
                    			}
                    		}
                	    )
                	    .setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

                			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                				return true;
                			}
                		})
                        .setNeutralButton(R.string.buy_button, new DialogInterface.OnClickListener() {
                            // Opens this package's store page, then finishes the game.
                            public void onClick(DialogInterface dialog, int which) {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("http://market.android.com/details?id="
                                                + activity.getPackageName()));
                                activity.startActivity(marketIntent);
                                activity.finish();
                                alertDialog = null;
                            }
                        })
                        .setNegativeButton(R.string.quit_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    activity.finish();
                                    alertDialog = null;
                                }
                            }
                        )
                        .setPositiveButton(R.string.retry_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // Re-showing dialog 1 runs onPrepareDialog again, which starts
                                    // a new check with the same callback.
                                    activity.showDialog(1);
                                    alertDialog = null;
                                }
                            }
                        ).create();
                result = alertDialog;
                break;

            case 1:
                ProgressDialog dialog = new ProgressDialog(TorvoNoEngineActivity.current);
                result = dialog;
                dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Performing License Check...");
                // setCancelable(false) plus a key listener that returns true for every key keep
                // the spinner up until the callback dismisses it.
                dialog.setCancelable(false);
                dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

        			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        				return true;
        			}
        		}); 
                break;
                
            case 2:
            	// Same non-dismissable setup as dialog 0, with ramInfo as its message.
            	result = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("RAM Info")
                        .setMessage(this.ramInfo)
                        .setOnCancelListener(
                    	    new DialogInterface.OnCancelListener () {
                    			public void onCancel(DialogInterface self){
                    				activity.finish();
                    			}
                    		}
                	    )
                	    .setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

                			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                				return true;
                			}
                		})
                	    .setPositiveButton("",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog,
	                                    int which) {
	                            	
	                            }
	                        }
	                    ).create();
            	break;

        }

        return result;
    }
    
    /**
     * Runs on every showDialog, not only the first, which makes it the place where a check starts.
     * For id 1 it dismisses any spinner left from an earlier check and records the shown dialog in
     * progressDialog so the callback can dismiss it. It then passes licenseCallback to the
     * checker's a method.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == 1) {
            if (progressDialog != null) {
                // Dismiss a progress dialog that is still showing.
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = (ProgressDialog) dialog;
            // Must come after progressDialog is set, since the callback's a() and b() dismiss that
            // field.
            licenseChecker.a(licenseCallback);
        }
    }
    
    /**
     * Runs the engine teardown in the superclass, then calls the checker's no-argument a method.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        licenseChecker.a();
    }
	//*******************************End License*************************************//

}
