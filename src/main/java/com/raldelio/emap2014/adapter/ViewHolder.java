/*
 * Inflates one list-row layout and caches its child views by id, so an adapter can reuse a row
 * instead of inflating it again. The static get either builds a new holder, or it reads the holder
 * back from a recycled row's tag and updates its position. The chained setters all resolve their
 * target through getView, so each id is searched in the view tree at most once per holder.
 */
package com.raldelio.emap2014.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewHolder {

	/**
	 * Child views keyed by view id, filled lazily by getView.
	 */
	private SparseArray<View> mViews;
	private int mPosition;
	private View mConvertView;
	private Context context;

	public ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.context = context;
		this.mPosition = position;
		this.mViews = new SparseArray<View>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// setTag
		mConvertView.setTag(this);
	}

	/**
	 * 拿到一个ViewHolder对象
	 * 
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// A non-null convertView must be a row inflated by this class, because its tag is read
		// back as the holder.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	/**
	 * 通过控件的Id获取对于的控件，如果没有则加入mViews
	 * 
	 * @param viewId
	 * @return
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// An id with no view under the row stores null, so the search repeats on the next call
			// and the caller receives null.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: the caller's target type must match the view actually found, or the
		// assignment throws ClassCastException.
		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 设置TextView的值
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	/**
	 * 设置ImageView的值
	 * 
	 * @param viewId
	 * @param resId
	 * @return
	 */
	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);

		return this;
	}

	/**
	 * 设置ImageView的值
	 * 
	 * @param viewId
	 * @param bm
	 * @return
	 */
	public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	/**
	 * 设置ProgressBar的进度
	 * 
	 * @param viewId
	 * @param progress
	 * @return
	 */
	public ViewHolder setProgress(int viewId, int progress) {

		ProgressBar view = getView(viewId);
		view.setProgress(progress);

		return this;
	}

	/**
	 * 设置控件的可见度
	 * 
	 * @param viewId
	 * @param visible
	 */
	public void setVisible(int viewId, int visible) {

		View view = getView(viewId);
		view.setVisibility(visible);

	}

}
