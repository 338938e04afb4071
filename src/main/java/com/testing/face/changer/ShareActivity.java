/*
 * Receives an image file path in the "ImageUri" extra and displays that image. It also saves a PNG
 * copy into an app-named folder on external storage, numbered by a counter that persists across
 * launches. The saved copy is passed to the media scanner so it can be indexed. The image area is
 * sized to a square as wide as the screen in both onCreate and onStart. The share button sends the
 * original path through an ACTION_SEND chooser, and the back button finishes the activity.
 */
package com.testing.face.changer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnClickListener {
    public static final String PHOTO_FILE_NAME = "Face_Changer_";
	private ImageButton backButton;
	private ImageButton facebook_btn;
	private ImageButton otherButton;
	private ImageButton whatsup;
	private ImageView imageView;
	private File imageFile;
	private Bitmap bitmap;
	private Display display;
	private Point size;
	private int Dwidth;
	private RelativeLayout shareLayout;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The counter defaults to 0 and is incremented before it is stored and used. The first
		// saved file is therefore Face_Changer_1.png, the next Face_Changer_2.png, and so on.
		// commit writes synchronously, so the new value is stored before the file is named.
		int counter = prefs.getInt("count", 0);

		SharedPreferences.Editor editor = prefs.edit();
		counter++;
		editor.putInt("count", counter);
		editor.commit();

		shareLayout = findViewById(R.id.finalImage);
		Bundle bundle = this.getIntent().getExtras();
		// Requires the launching intent to carry extras. The value is used as a plain file system
		// path and is handed to new File, not parsed as a URI.
		String path = bundle.getString("ImageUri");

		//set the view
		otherButton=findViewById(R.id.otherButton);
		backButton = findViewById(R.id.backButton);
		imageView = findViewById(R.id.imageView);

		//save and display image
		FileOutputStream out = null;
		String root = Environment.getExternalStorageDirectory()
				.toString();
		File myDir = new File(root + "/"+getString(R.string.app_name));
		// mkdir creates only the final folder and its result is ignored; if the folder already
		// exists, nothing happens.
		myDir.mkdir();


		// When external storage is not mounted, nothing is decoded or written. imageFile then
		// points at a file in internal storage named just the prefix, and the ImageView stays
		// empty.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			imageFile = new File(root + "/"+getString(R.string.app_name)+"/"+PHOTO_FILE_NAME +counter + ".png");
			try {
				// If the stream cannot be opened, out stays null, so compressing is skipped but
				// the decoded bitmap is still shown.
				out = new FileOutputStream(imageFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				out = null;
			}
			// imageFile stays the saved copy, which is also the path the media scan receives below.
			bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
			if (out != null) {
				// PNG is lossless, so the 90 quality value has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			imageView.setImageBitmap(bitmap);
		} else {
			imageFile = new File(getFilesDir(), PHOTO_FILE_NAME);
		}


		//Listeners
		otherButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		//Display
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		size = new Point();

		// HONEYCOMB_MR1 is API 12, so getSize is used from API 13 onward and the older getWidth
		// below that. Either way, Dwidth is in pixels.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(size);
			Dwidth = size.x;
		} else {
			Dwidth = display.getWidth();
		}

		try {
			// The scan runs asynchronously and its completion callback does nothing. Any exception
			// is swallowed so that a failed scan does not stop the layout setup below.
			MediaScannerConnection.scanFile(
					getApplicationContext(),
					new String[] { imageFile.getAbsolutePath() },
					null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {

						}
					});
		}catch (Exception e){

		}
		// The image area is a square as wide as the screen. A 720 px screen gives 720x720,
		// centred.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Dwidth, Dwidth);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		shareLayout.setLayoutParams(params);
	}


	@Override
	public void onClick(View v) {
		// Compares view references, so it only matches the two buttons that were looked up in
		// onCreate.
		if (v == otherButton) {
			shareImage();
		} else if (v == backButton) {
			finish();
		}
	}


	public void shareImage()
	{
		if(Uri.parse(getIntent().getStringExtra( "ImageUri"))!=null)
		{
			// Shares the original path from the intent extra as a file Uri, not the PNG copy saved
			// in imageFile.
			Uri imageUri=Uri.fromFile(new File(getIntent().getStringExtra( "ImageUri")));
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(shareIntent, "Share image using"));
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onPause(){
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
		// The picture is released once the activity is gone and nothing draws it any more.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	protected void onStart() {
		// Reapplies the width-based centred square each time the activity becomes visible, using
		// the Dwidth measured in onCreate.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Dwidth, Dwidth);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		shareLayout.setLayoutParams(params);
		super.onStart();
	}

	public void onStop(){
		super.onStop();
	}



	public void onBackPressed() {
		super.onBackPressed();
	}
}
