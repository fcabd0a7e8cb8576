/*
 * Drop-down popup menu in which each added ActionItem becomes a padded TextView in a LinearLayout
 * that serves as the popup's content. Clicking an item reports its position and action id to the
 * click listener, if one is set, and then dismisses the popup. The dismissal reaches onDismiss,
 * which passes it on to the dismiss listener.
 */
package com.lanrirex.napstermusic.appdownload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction implements PopupWindow.OnDismissListener {

	LinearLayout track;
	PopupWindow window;
	OnActionItemClickListener itemClickListener;
	OnDismissListener dismissListener;

	// orientation of the items: LinearLayout.HORIZONTAL or VERTICAL
	public QuickAction(Context context, int orientation) {
		track = new LinearLayout(context);
		track.setOrientation(orientation);
		window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Registers this object so that every dismissal, whether from an item click or any other
		// cause, reaches onDismiss below.
		window.setOnDismissListener(this);
	}

	public void addActionItem(final ActionItem action) {
		// The item's index is captured when it is added: the first item gets 0 and the second 1,
		// matching its getChildAt position in the popup.
		final int pos = track.getChildCount();
		TextView item = new TextView(track.getContext());
		item.setText(action.title);
		item.setPadding(24, 16, 24, 16);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener is read at click time, so one set after the items were added still
				// receives their clicks.
				if (itemClickListener != null)
					itemClickListener.onItemClick(QuickAction.this, pos,
							action.actionId);
				window.dismiss();
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
		if (dismissListener != null)
			dismissListener.onDismiss();
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
