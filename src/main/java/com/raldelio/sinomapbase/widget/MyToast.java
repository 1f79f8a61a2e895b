/*
 * A toast whose view is a custom inflated layout, with a text view that show(String,int) fills
 * before displaying.
 */
package com.raldelio.sinomapbase.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldelio.sinomapbase.R;

public class MyToast extends Toast
{
	private TextView mTextViewInfo=null;
	public MyToast(Context context) 
	{
		super(context);
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	        
        View v=mInflater.inflate(R.layout.raldelio_layout_toast, null);
        mTextViewInfo=(TextView)v.findViewById(R.id.TextViewInfo);

        setView(v);
	}
	/**
	 * dur goes straight to setDuration, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG; calling
	 * again on the same instance replaces text and duration.
	 */
	public void show(String str,int dur)
	{
		 
		setDuration(dur);
		mTextViewInfo.setText(str);
		 
	     this.show();
	}
}
