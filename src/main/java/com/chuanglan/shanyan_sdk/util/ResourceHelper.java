/*
 * Looks up layout and view resource ids by name within the application's own package and inflates
 * layouts, through one lazily created shared instance. getInstance builds the instance on its
 * first call. If construction throws, the exception is printed and null is returned, and the next
 * call tries again.
 */
package com.chuanglan.shanyan_sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

public final class ResourceHelper
{
    private static ResourceHelper instance = null;
    public Context context = null;
    private int fallbackId;
    private LayoutInflater inflater;
    public Resources resources;

    /**
     * Keeps the application context; with a null argument, context stays null, getResources
     * throws, and getInstance returns null.
     */
    private ResourceHelper(Context context)
    {
        this.fallbackId = 0;
        if (context != null)
            this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
        this.inflater = LayoutInflater.from(this.context);
    }

    public static ResourceHelper getInstance(Context context)
    {
        if (instance == null)
        {
            try
            {
                instance = new ResourceHelper(context);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                new StringBuilder("LCMResource()Exception == ").append(e.toString());
                DebugUtil.logError();
            }
        }
        return instance;
    }

    public final View inflateLayout(String name)
    {
        View view = null;
        if (this.resources != null)
        {
            // getIdentifier returns 0 for an unknown name, in which case no inflation is attempted
            // and null is returned.
            int identifier = this.resources.getIdentifier(name, "layout", this.context.getPackageName());
            if ((this.inflater != null) && (identifier != 0))
                view = this.inflater.inflate(identifier, null);
        }
        return view;
    }

    public final int getLayoutId(String name)
    {
        if (this.resources != null)
            return this.resources.getIdentifier(name, "layout", this.context.getPackageName());
        // Returned when resources are unavailable, so callers get 0 either way for a missing id.
        return this.fallbackId;
    }

    public final int getViewId(String name)
    {
        if (this.resources != null)
            return this.resources.getIdentifier(name, "id", this.context.getPackageName());
        return this.fallbackId;
    }
}
