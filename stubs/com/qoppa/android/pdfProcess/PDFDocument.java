// Stand-in for the Qoppa PDF viewer (a commercial renderer, not served here):
// holds the document's bytes and refuses what is not a PDF.
package com.qoppa.android.pdfProcess;

import com.qoppa.android.pdf.PDFException;

import java.io.IOException;
import java.io.InputStream;

public class PDFDocument {
	final byte[] data;

	public PDFDocument(InputStream in, Object password) throws PDFException, IOException {
		data = in.readAllBytes();
		if (!new String(data, 0, Math.min(5, data.length), "ISO-8859-1").equals("%PDF-"))
			throw new PDFException("not a PDF document");
	}
}
