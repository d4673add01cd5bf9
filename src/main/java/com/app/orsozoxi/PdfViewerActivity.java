package com.app.orsozoxi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Shows the pages of the PDF at the "filepath" extra, one image per page, rendered with
 * PdfRenderer as each page comes into view. A file that can't be opened shows a message instead.
 */
public class PdfViewerActivity extends BaseActivity {

	private ParcelFileDescriptor fileDescriptor;
	private PdfRenderer renderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_viewer);
		ListView pages = findViewById(R.id.lv_pdf_pages);
		String filepath = getIntent().getStringExtra("filepath");
		try {
			fileDescriptor = ParcelFileDescriptor.open(new File(filepath), ParcelFileDescriptor.MODE_READ_ONLY);
			renderer = new PdfRenderer(fileDescriptor);
			pages.setAdapter(new PageAdapter());
		} catch (Exception | LinkageError e) {
			// A damaged or locked file, or a system without the PDF library.
			e.printStackTrace();
			closeRenderer();
			TextView message = findViewById(R.id.tv_pdf_message);
			message.setText(R.string.pdf_cant_open);
			message.setVisibility(View.VISIBLE);
			Toast.makeText(this, R.string.pdf_cant_open, Toast.LENGTH_LONG).show();
		}
	}

	private class PageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return renderer.getPageCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PdfViewerActivity.this);
			imageView.setAdjustViewBounds(true);
			// The page fills the list's width; only one page may be open at a time.
			PdfRenderer.Page page = renderer.openPage(position);
			int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
			int height = width * page.getHeight() / page.getWidth();
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
			page.close();
			imageView.setImageBitmap(bitmap);
			return imageView;
		}
	}

	private void closeRenderer() {
		try {
			if (renderer != null) {
				renderer.close();
			}
			if (fileDescriptor != null) {
				fileDescriptor.close();
			}
		} catch (Exception | LinkageError e) {
			// A damaged or locked file, or a system without the PDF library.
			e.printStackTrace();
		}
		renderer = null;
		fileDescriptor = null;
	}

	@Override
	protected void onDestroy() {
		closeRenderer();
		super.onDestroy();
	}
}
