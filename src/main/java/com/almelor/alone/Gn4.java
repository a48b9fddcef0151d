package com.almelor.alone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Activity whose onCreate, click handlers and file routines (baocun, writeNew2Binary,
 * readOriginal2Hex, bcfz, xz) are all native. Only the hex, unzip and copy helpers have Java
 * bodies here. Every inner class is non-static, so each instance holds a reference to this
 * activity.
 */
public class Gn4 extends AppCompatActivity
{
	private Toolbar toolbar;
	private LinearLayout xsyc;
	private LinearLayout d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17,
			d18, d19, d20, d21, d22, d23, d24, d25, d26, d27, d28, d29, d30;

	private TextView sl1, sl2, sl3, sl4, sl5, sl6, sl7, sl8, sl9, sl10, sl11, sl12, sl13, sl14, sl15, sl16, sl17, sl18, sl19, sl20, sl21, sl22, sl23, sl24, sl25, sl26, sl27, sl28, sl29, sl30;
	private TextView id1, id2, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14, id15, id16, id17, id18, id19, id20, id21, id22, id23, id24, id25, id26, id27, id28, id29, id30;
	private TextView dm1, dm2, dm3, dm4, dm5, dm6, dm7, dm8, dm9, dm10, dm11, dm12, dm13, dm14, dm15, dm16, dm17, dm18, dm19, dm20, dm21, dm22, dm23, dm24, dm25, dm26, dm27, dm28, dm29, dm30;

	static {
		fixHelper.fixfunc(new int[]{239, 240, 241, 242, 243, 244});
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	// four hex digits of the value with the two byte pairs swapped
	private static String tohex(int value) {
		// toHexString gives lowercase digits with no leading zeros. Hex digits are ASCII, so
		// getBytes().length below equals the digit count.
		String hex = Integer.toHexString(value);
		// A single digit must become two first. "00" plus one digit is only three characters, and
		// substring(2, 4) on it would throw. Example: 10 gives "a", then "0a", then "000a",
		// returned as "0a00".
		if (hex.getBytes().length < 2) {
			hex = new StringBuffer().append("0").append(hex).toString();
		}
		String swapped;
		// Two digits get "00" and three digits get "0", so both reach four digits before the
		// split. Example: 60 is "3c", padded to "003c", returned as "3c00". 500 is "1f4", padded
		// to "01f4", returned as "f401". The low byte always comes first.
		if (hex.getBytes().length < 3) {
			String padded = new StringBuffer().append("00").append(hex).toString();
			String high = padded.substring(0, 2);
			String low = padded.substring(2, 4);
			swapped = new StringBuffer().append(low).append(high).toString();
		} else if (hex.getBytes().length < 4) {
			String padded = new StringBuffer().append("0").append(hex).toString();
			String high = padded.substring(0, 2);
			String low = padded.substring(2, 4);
			swapped = new StringBuffer().append(low).append(high).toString();
		} else {
			// Four digits are split as they stand: 4660 is "1234", returned as "3412". Input is
			// expected in 0 to 65535. Longer strings, including the eight digits of any negative
			// value, keep only their first four digits.
			String high = hex.substring(0, 2);
			String low = hex.substring(2, 4);
			swapped = new StringBuffer().append(low).append(high).toString();
		}
		return swapped;
	}

	// hex of the value, padded to at least two digits
	private static String tohexsl(int value) {
		// Pads only to two digits and swaps nothing. 5 gives "05", 255 gives "ff", and 256 gives
		// "100", with an odd digit count.
		String hex = Integer.toHexString(value);
		if (hex.getBytes().length < 2) {
			hex = new StringBuffer().append("0").append(hex).toString();
		}
		return hex;
	}


	/**
	 * Accepts the file only when its canonical path starts with the canonical output path. Entry
	 * names containing ".." or resolving through symbolic links to somewhere outside are refused.
	 * An empty output path stands for the current directory.
	 */
	private static boolean isInside(File file, String outPathString) throws IOException {
		String base = new File(outPathString.length() == 0 ? "." : outPathString).getCanonicalPath();
		// The separator is appended only when the caller's path ends with one. So "/x/out/"
		// refuses "/x/output/f", while "/x/out" accepts it, which matches how Unzip joins names
		// without a separator.
		if (outPathString.length() == 0 || outPathString.endsWith("/") || outPathString.endsWith(File.separator)) {
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Extracts every entry of the zip under outPathString. Entry names are appended directly to
	 * outPathString, so the caller supplies the trailing separator. Existing files are
	 * overwritten. Nothing is thrown to the caller; failures only print a stack trace.
	 */
	public static void Unzip(String zipFileString, String outPathString) {
		try {
			ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)));
			ZipEntry entry;
			while ((entry = zipStream.getNextEntry()) != null) {
				try {
					byte[] buffer = new byte[4096];
					File outFile = new File(new StringBuffer().append(outPathString).append(entry.getName()).toString());
					// Entries that would land outside the output directory are skipped silently.
					if (!isInside(outFile, outPathString)) {
						continue;
					}
					// Intermediate directories named in the entry path are created on demand,
					// since a zip need not hold separate directory entries before its files.
					File parentDir = new File(outFile.getParent());
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile), 4096);
					int read;
					// read returns -1 at the end of the current entry, not the whole archive, so
					// this loop copies exactly one entry.
					while ((read = zipStream.read(buffer, 0, 4096)) != -1) {
						out.write(buffer, 0, read);
					}
					out.flush();
					out.close();
				} catch (Exception e) {
					// A failing entry is logged and the loop moves on to the next one.
					e.printStackTrace();
				}
			}
			zipStream.close();
		} catch (Exception e) {
			// Also reached when the zip file cannot be opened. In that case nothing is extracted.
			e.printStackTrace();
		}
	}

	public native void baocun(View v);

	public native void writeNew2Binary(String filePath) throws IOException;

	public native String readOriginal2Hex() throws IOException;

	/**
	 * Copies oldFilePath byte for byte to newFilePath, replacing any existing target. A missing
	 * source does nothing and creates no target. Other errors are only printed.
	 */
	public static void Fz(String oldFilePath, String newFilePath) {
		try {
			int total = 0;
			if (new File(oldFilePath).exists()) {
				InputStream in = new FileInputStream(oldFilePath);
				FileOutputStream out = new FileOutputStream(newFilePath);
				byte[] buffer = new byte[1444];
				int read;
				// Only the bytes actually read are written, so the last partial chunk is copied
				// without padding. total is the running byte count, printed after each chunk.
				while ((read = in.read(buffer)) != -1) {
					total += read;
					System.out.println(total);
					out.write(buffer, 0, read);
				}
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private native void bcfz(String sourcePath, String targetPath);
	private native void xz();

	/**
	 * One click listener per numbered row. Its behaviour is native.
	 */
	class ClickHandler0 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{202, 1});
		}
		@Override
		public native void onClick(View v);
	}
	
	class ClickHandler1 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{168, 1});
		}
	    @Override
		public native void onClick(View v);

	    /**
	     * Dialog button listener holding the two EditText fields it was built with. As an inner
	     * class of ClickHandler1, it also reaches that listener and the activity. ConfirmHandler2
	     * to ConfirmHandler30 have the same shape.
	     */
	    class ConfirmHandler1 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{836, 1});
			}
			/**
			 * The fields are final and set only here, so onClick always sees the same two EditText
			 * instances.
			 */
			ConfirmHandler1(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler2 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{127, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler2 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{226, 1});
			}
			ConfirmHandler2(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler3 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{101, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler3 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{956, 1});
			}
			ConfirmHandler3(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler4 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{99, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler4 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{174, 1});
			}
			ConfirmHandler4(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler5 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{47, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler5 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{407, 1});
			}
			ConfirmHandler5(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler6 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{29, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler6 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{747, 1});
			}
			ConfirmHandler6(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler7 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{10, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler7 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{955, 1});
			}
			ConfirmHandler7(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler8 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{6, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler8 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{222, 1});
			}
			ConfirmHandler8(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler9 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{977, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler9 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{440, 1});
			}
			ConfirmHandler9(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler10 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{897, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler10 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{962, 1});
			}
			ConfirmHandler10(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler11 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{863, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler11 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{50, 1});
			}
			ConfirmHandler11(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler12 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{860, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler12 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{309, 1});
			}
			ConfirmHandler12(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler13 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{858, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler13 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{593, 1});
			}
			ConfirmHandler13(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler14 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{850, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler14 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{844, 1});
			}
			ConfirmHandler14(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler15 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{591, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler15 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{48, 1});
			}
			ConfirmHandler15(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler16 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{579, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler16 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{210, 1});
			}
			ConfirmHandler16(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler17 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{572, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler17 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{486, 1});
			}
			ConfirmHandler17(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler18 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{487, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler18 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{207, 1});
			}
			ConfirmHandler18(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler19 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{471, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler19 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{8, 1});
			}
			ConfirmHandler19(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler20 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{227, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler20 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{923, 1});
			}
			ConfirmHandler20(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler21 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{224, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler21 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{531, 1});
			}
			ConfirmHandler21(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler22 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{214, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler22 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{167, 1});
			}
			ConfirmHandler22(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler23 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{209, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler23 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{5, 1});
			}
			ConfirmHandler23(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler24 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{175, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler24 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{912, 1});
			}
			ConfirmHandler24(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler25 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{77, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler25 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{751, 1});
			}
			ConfirmHandler25(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler26 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{52, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler26 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{402, 1});
			}
			ConfirmHandler26(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler27 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{51, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler27 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{3, 1});
			}
			ConfirmHandler27(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler28 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{49, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler28 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{857, 1});
			}
			ConfirmHandler28(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler29 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{46, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler29 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{530, 1});
			}
			ConfirmHandler29(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}

	class ClickHandler30 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{933, 1});
		}
	    @Override
		public native void onClick(View v);

	    class ConfirmHandler30 implements DialogInterface.OnClickListener {
			private final EditText jiumima;
			private final EditText jiumimb;
			static {
				fixHelper.fixfunc(new int[]{78, 1});
			}
			ConfirmHandler30(EditText jiumima, EditText jiumimb) {
				this.jiumima = jiumima;
				this.jiumimb = jiumimb;
			}
			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
	}
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the creating thread and throws if
	 * that thread has none. Create it on the main thread so that handleMessage runs there.
	 */
	class MessageHandler extends Handler {
		static {
			fixHelper.fixfunc(new int[]{928, 1});
		}
	    @Override
		public native void handleMessage(Message msg);
	}
	
	/**
	 * Runnable carrying a path and the Handler to report through.
	 */
	class BackgroundTask implements Runnable {
		private final String path;
		private final Handler handler;
		static {
			fixHelper.fixfunc(new int[]{924, 1});
		}
		/**
		 * path and handler are final, so run() sees them fully set even when it executes on
		 * another thread.
		 */
		BackgroundTask(String path, Handler handler) {
			this.path = path;
			this.handler = handler;
		}
		@Override
		public native void run();
	}
	
	/**
	 * Like the ConfirmHandlers, but it keeps a single EditText and belongs directly to the
	 * activity.
	 */
	class PasswordConfirmHandler implements DialogInterface.OnClickListener {
		private final EditText jiumima;
		static {
			fixHelper.fixfunc(new int[]{922, 1});
		}
		PasswordConfirmHandler(EditText jiumima) {
			this.jiumima = jiumima;
		}
		@Override
		public native void onClick(DialogInterface dialog, int which);
	}
}
