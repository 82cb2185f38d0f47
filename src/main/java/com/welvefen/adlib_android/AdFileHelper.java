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
	
	public static boolean isExternalStorageMounted() {
		try {
			String mounted = Environment.MEDIA_MOUNTED;
			String externalStorageState = Environment.getExternalStorageState();

			if (externalStorageState.equals(mounted)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	public static File writeBytesToFile(byte[] abyte0, String s) {
		FileOutputStream fileoutputstream;
		BufferedOutputStream bufferedoutputstream;
		File file;
		
		fileoutputstream = null;
		bufferedoutputstream = null;
		file = null;
		try
		{
			file = new File(s);
			fileoutputstream = new FileOutputStream(file);
			bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
			bufferedoutputstream.write(abyte0);
			
		}
		catch (Exception exception)
		{
			file = null;
			AdContainer.AdHelper.logError("helper:get file from byte process error!");
		}
		finally
		{
			if (bufferedoutputstream != null)
			{
				try
				{
					bufferedoutputstream.close();
				}
				catch (IOException ioexception) 
				{
					file = null;
					AdContainer.AdHelper.logError("helper:get file from byte process error!");
				}
			}
		}
		
		return file;
	}
		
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

	public static boolean isBlank(String paramString)
	  {
	    if (paramString == null) {
	      return true;
	    }
	    if (("").equals(paramString)) {
	      return true;
	    }
	    return paramString.trim().equals("");
	  }
	
	public final void onFinished() {
		loadThread.handler.adView.setFocusable(false);
    	loadThread.handler.adView.setVisibility(View.GONE);
	}
	
}
