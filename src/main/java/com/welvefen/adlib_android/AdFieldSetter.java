package com.welvefen.adlib_android;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AdFieldSetter implements AdCompletionListener{

	private FullAdView adView;
	
	AdFieldSetter(FullAdView paramFullAdView) {
		this.adView = paramFullAdView;
	}
	
	private AdFieldSetter() {
	}
	
	public static void setField(Object obj, String str, Object paramObject) {
        
        Field field = findField(obj.getClass(), str);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + str + "] " +
                    "on target [" + obj + "]");
        }
            if (
                    !Modifier.isPublic(field.getModifiers()) ||
                    !Modifier.isPublic(field.getDeclaringClass().getModifiers()) ) {
                field.setAccessible(true);
            }
        
        try {
            field.set(obj, paramObject);
        }
        catch (IllegalAccessException e) {
        }
    }
    
	protected static Field findField(Class localClass, String paramString) {
		Field localField = null;
        
		label29: for (Class localClass1 = localClass;; localClass1 = localClass1
				.getSuperclass()) {
			if (localClass1 == Object.class)
				break label29;
			try {
				localField = localClass1.getDeclaredField(paramString);
				break label29;
			} catch (NoSuchFieldException localNoSuchFieldException) {
			}
		}
		return localField;
	}
	
	
	public final void onFinished() {
		adView.setFocusable(false);
    	adView.setVisibility(View.GONE);
		
	}
	
}
