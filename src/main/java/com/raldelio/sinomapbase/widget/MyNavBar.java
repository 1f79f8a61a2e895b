/*
 * A title bar view that, built from XML, inflates its own layout, shows the title attribute and
 * offers one of two back controls chosen by the isBackIcon attribute; either control finishes the
 * hosting Activity.
 */
package com.raldelio.sinomapbase.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldelio.sinomapbase.R;

public class MyNavBar extends RelativeLayout
{
	private Context mContext=null;
	private TextView mTextViewTitle=null;
	/**
	 * Inflates nothing, so the title view stays null and no back control is wired; only the
	 * attribute constructor builds the bar.
	 */
	public MyNavBar(Context context) 
	{
		super(context);
		mContext=context;
		
	}
	
	public MyNavBar(Context context,AttributeSet attrs)
    {
    	super(context,attrs);
       	mContext=context;
       	

        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	        
        mInflater.inflate(R.layout.raldelio_layout_navbar, this);  
        mTextViewTitle = (TextView)findViewById(R.id.textViewTitle);
       
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyNavBar); 
	   	String str=a.getString(R.styleable.MyNavBar_title);
	   	
	   	// A missing title attribute leaves whatever text the layout already holds.
	   	if(str!=null)
	   		mTextViewTitle.setText(str); 





    	Button btnBack=(Button) findViewById(R.id.btnBack);
    	ImageView ivback=(ImageView) findViewById(R.id.imageViewBack);
    	// Defaults to true, so without the attribute the image is shown and the button hidden.
    	if(a.getBoolean(R.styleable.MyNavBar_isBackIcon, true))
    	{
    		btnBack.setVisibility(View.GONE);
    		ivback.setVisibility(View.VISIBLE); 
    		ivback.setOnClickListener(new BackOnClickListener());  
    	}
    	else
    	{
    		btnBack.setVisibility(View.VISIBLE);
    		ivback.setVisibility(View.GONE);
    		findViewById(R.id.textViewBack).setVisibility(View.GONE); // the word on the icon
    		btnBack.setOnClickListener(new BackOnClickListener());
    	}
    	
    	
    	
    	// Comes after the last attribute read, since a recycled array must not be read again.
    	a.recycle();
		

        
    }
	
	private class BackOnClickListener implements OnClickListener
	{
  	    /**
  	     * Casts the stored context, so the bar must be created with an Activity context.
  	     */
  	    public void onClick(View v) 
  	    {
  			((Activity) mContext).finish();
  	    }
  	}
	
	
	


	

}
