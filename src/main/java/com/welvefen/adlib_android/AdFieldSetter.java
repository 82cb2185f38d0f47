/*
 * Sets fields by reflection and, as a completion listener, hides a FullAdView. setField looks the
 * field up through findField, which searches the class and its superclasses, opens access when the
 * field is non-public and assigns the value.
 */
package com.welvefen.adlib_android;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AdFieldSetter implements AdCompletionListener{

	private FullAdView adView;
	
	AdFieldSetter(FullAdView adView) {
		this.adView = adView;
	}
	
	private AdFieldSetter() {
	}
	
	/**
	 * Throws IllegalArgumentException when no class below Object declares the name; an
	 * IllegalAccessException from set is swallowed.
	 */
	public static void setField(Object target, String name, Object value) {
        
        Field field = findField(target.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + name + "] " +
                    "on target [" + target + "]");
        }
            if (
                    !Modifier.isPublic(field.getModifiers()) ||
                    !Modifier.isPublic(field.getDeclaringClass().getModifiers()) ) {
                field.setAccessible(true);
            }
        
        try {
            field.set(target, value);
        }
        catch (IllegalAccessException e) {
        }
    }
    
	/**
	 * Returns the field from the most derived class that declares name, so a subclass field hides
	 * a same-named one higher up. The search stops before Object and returns null if nothing
	 * matches.
	 */
	protected static Field findField(Class type, String name) {
		Field field = null;
        
		for (Class current = type;; current = current.getSuperclass()) {
			if (current == Object.class)
				break;
			try {
				field = current.getDeclaredField(name);
				break;
			} catch (NoSuchFieldException e) {
			}
		}
		return field;
	}
	
	
	/**
	 * Makes the ad view unfocusable and GONE, so it no longer takes layout space.
	 */
	public final void onFinished() {
		adView.setFocusable(false);
    	adView.setVisibility(View.GONE);
		
	}
	
}
