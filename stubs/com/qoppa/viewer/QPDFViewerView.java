// Stand-in for the Qoppa PDF viewer (a commercial renderer, not served here): a blank view.
package com.qoppa.viewer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qoppa.android.pdfProcess.PDFDocument;

public class QPDFViewerView extends View {
	public QPDFViewerView(Context context) {
		super(context);
	}

	public void setActivity(Activity activity) {
	}

	public void setDocument(PDFDocument document) {
	}
}
