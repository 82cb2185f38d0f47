/*
 * Static helpers for reading storage state, writing bytes to a file, converting between int arrays
 * and comma-separated text, and testing for blank strings. An instance also serves as a completion
 * listener that hides the ad view held by its AdLoadThread's handler.
 */
package com.welvefen.adlib_android;

import android.os.Environment;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdFileHelper implements AdCompletionListener {

	private AdLoadThread loadThread;
	
	AdFileHelper(AdLoadThread loadThread) {
		this.loadThread = loadThread;
	}
	
	public AdFileHelper() {
	}
	
	/**
	 * True only when the external storage state is MEDIA_MOUNTED; an exception while reading the
	 * state gives false.
	 */
	public static boolean isExternalStorageMounted() {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * Writes bytes to path, overwriting any existing file, and returns the File. It returns null
	 * when opening, writing or closing fails, and such errors are logged rather than thrown.
	 */
	public static File writeBytesToFile(byte[] bytes, String path) {
		FileOutputStream fileOutputStream;
		BufferedOutputStream bufferedOutputStream;
		File file;
		
		fileOutputStream = null;
		bufferedOutputStream = null;
		file = null;
		try
		{
			file = new File(path);
			fileOutputStream = new FileOutputStream(file);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			bufferedOutputStream.write(bytes);
			
		}
		catch (Exception e)
		{
			file = null;
			AdContainer.AdHelper.logError("helper:get file from byte process error!");
		}
		finally
		{
			// Closing flushes the buffer, so a failure here also returns null.
			if (bufferedOutputStream != null)
			{
				try
				{
					bufferedOutputStream.close();
				}
				catch (IOException e) 
				{
					file = null;
					AdContainer.AdHelper.logError("helper:get file from byte process error!");
				}
			}
		}
		
		return file;
	}
		
	/**
	 * Joins the values with commas and no spaces; for example, {1, 2, 3} gives "1,2,3". Null or
	 * empty input returns null rather than an empty string.
	 */
	public static String intArrayToString( int[] array ) {
	    if ( array == null || array.length ==0 ){
	        return null;
	    }
	    StringBuffer sb = new StringBuffer();
	    for ( int i = 0; i < array.length; i ++ ){
	        sb.append( array[i] + "");
	        if ( i < array.length -1 ){
	            sb.append(",");
	        }
	    }
	    return sb.toString();
	}
	/**
	 * Reverse of intArrayToString: "1,2,3" gives {1, 2, 3}, and null or whitespace-only input
	 * returns null. Parts are not trimmed, so "1, 2" throws NumberFormatException, as does any
	 * part that is not a number.
	 */
	public static int[] stringToIntArray(String str){
	    if ( str == null || "".equals( str.trim() ) ){
	        return null;
	    }
	    String[] array = str.split(",");
	    int[] intArray = new int[array.length];
	    for ( int i = 0; i < array.length; i ++ ){
	        intArray[i]=Integer.parseInt( array[i] );        
	    }
	    return intArray;
	}

	/**
	 * True for null, empty or whitespace-only text.
	 */
	public static boolean isBlank(String string)
	  {
	    if (string == null) {
	      return true;
	    }
	    if (("").equals(string)) {
	      return true;
	    }
	    return string.trim().equals("");
	  }
	
	/**
	 * Looks the view up through the load thread's handler on each call, so it hides whatever ad
	 * view that handler holds at the time.
	 */
	public final void onFinished() {
		AdMessageHandler.getAdView(loadThread.handler).setFocusable(false);
    	AdMessageHandler.getAdView(loadThread.handler).setVisibility(View.GONE);
	}
	
}
