/*
 * Loads a binary save file from the app's files directory and shows the first 180 digits of its
 * hex form as 30 item slots, each with an item id and a quantity. Each slot can be edited through
 * a dialog, and the edited slots are written back to a path the user chooses. onCreate binds the
 * 30 rows and their three TextViews, then xz decodes the hex into them. The dm TextViews hold each
 * slot's six hex digits: confirm updates them and writeNew2Binary reads them when saving. Saving
 * runs on a worker thread, copies the target to a .bak file, writes the slots followed by the rest
 * of the original file, and reports the result through a Handler as a toast.
 */
package com.almelor.alone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.app.alone.StreamTool;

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
 * Item editor: shows the save's 30 item slots, edits them one by one and writes them back. Every
 * inner class is non-static, so each instance holds a reference to this activity.
 */
public class Gn4 extends AppCompatActivity
{
	private Toolbar toolbar;
	/**
	 * Clicking this view makes all 30 rows visible again, including the rows xz hid because their
	 * id was 0.
	 */
	private LinearLayout xsyc;
	/**
	 * One row per item slot, with d1 for slot 1 through d30 for slot 30. rows() returns them in
	 * this order, so index i is slot i+1, and each row's click listener opens the editor for its
	 * own slot.
	 */
	private LinearLayout d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17,
			d18, d19, d20, d21, d22, d23, d24, d25, d26, d27, d28, d29, d30;

	/**
	 * Per-slot quantity as decimal text, filled by show from the slot's last two hex digits and
	 * read back by fields as the dialog's second field.
	 */
	private TextView sl1, sl2, sl3, sl4, sl5, sl6, sl7, sl8, sl9, sl10, sl11, sl12, sl13, sl14, sl15, sl16, sl17, sl18, sl19, sl20, sl21, sl22, sl23, sl24, sl25, sl26, sl27, sl28, sl29, sl30;
	/**
	 * Per-slot item id as decimal text; fields uses it to prefill the dialog, but saving does not
	 * read it, only the dm text.
	 */
	private TextView id1, id2, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14, id15, id16, id17, id18, id19, id20, id21, id22, id23, id24, id25, id26, id27, id28, id29, id30;
	/**
	 * Per-slot hex, six digits once show has run: four for the id with its byte pairs swapped,
	 * then two for the quantity. writeNew2Binary joins these in order, so their text is what gets
	 * saved.
	 */
	private TextView dm1, dm2, dm3, dm4, dm5, dm6, dm7, dm8, dm9, dm10, dm11, dm12, dm13, dm14, dm15, dm16, dm17, dm18, dm19, dm20, dm21, dm22, dm23, dm24, dm25, dm26, dm27, dm28, dm29, dm30;

	static {
		fixHelper.fixfunc(new int[]{239, 240, 241, 242, 243, 244});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gn4);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		xsyc = findViewById(R.id.xsyc);
		xsyc.setOnClickListener(new ClickHandler0());
		// Each line binds one row: it finds the row, attaches the listener whose number matches
		// it, then looks up the three TextViews inside that row. Every row reuses the child ids
		// sl, id and dm, so the lookup must go through the row rather than the activity.
		d1 = row(R.id.d1, new ClickHandler1()); sl1 = text(d1, R.id.sl); id1 = text(d1, R.id.id); dm1 = text(d1, R.id.dm);
		d2 = row(R.id.d2, new ClickHandler2()); sl2 = text(d2, R.id.sl); id2 = text(d2, R.id.id); dm2 = text(d2, R.id.dm);
		d3 = row(R.id.d3, new ClickHandler3()); sl3 = text(d3, R.id.sl); id3 = text(d3, R.id.id); dm3 = text(d3, R.id.dm);
		d4 = row(R.id.d4, new ClickHandler4()); sl4 = text(d4, R.id.sl); id4 = text(d4, R.id.id); dm4 = text(d4, R.id.dm);
		d5 = row(R.id.d5, new ClickHandler5()); sl5 = text(d5, R.id.sl); id5 = text(d5, R.id.id); dm5 = text(d5, R.id.dm);
		d6 = row(R.id.d6, new ClickHandler6()); sl6 = text(d6, R.id.sl); id6 = text(d6, R.id.id); dm6 = text(d6, R.id.dm);
		d7 = row(R.id.d7, new ClickHandler7()); sl7 = text(d7, R.id.sl); id7 = text(d7, R.id.id); dm7 = text(d7, R.id.dm);
		d8 = row(R.id.d8, new ClickHandler8()); sl8 = text(d8, R.id.sl); id8 = text(d8, R.id.id); dm8 = text(d8, R.id.dm);
		d9 = row(R.id.d9, new ClickHandler9()); sl9 = text(d9, R.id.sl); id9 = text(d9, R.id.id); dm9 = text(d9, R.id.dm);
		d10 = row(R.id.d10, new ClickHandler10()); sl10 = text(d10, R.id.sl); id10 = text(d10, R.id.id); dm10 = text(d10, R.id.dm);
		d11 = row(R.id.d11, new ClickHandler11()); sl11 = text(d11, R.id.sl); id11 = text(d11, R.id.id); dm11 = text(d11, R.id.dm);
		d12 = row(R.id.d12, new ClickHandler12()); sl12 = text(d12, R.id.sl); id12 = text(d12, R.id.id); dm12 = text(d12, R.id.dm);
		d13 = row(R.id.d13, new ClickHandler13()); sl13 = text(d13, R.id.sl); id13 = text(d13, R.id.id); dm13 = text(d13, R.id.dm);
		d14 = row(R.id.d14, new ClickHandler14()); sl14 = text(d14, R.id.sl); id14 = text(d14, R.id.id); dm14 = text(d14, R.id.dm);
		d15 = row(R.id.d15, new ClickHandler15()); sl15 = text(d15, R.id.sl); id15 = text(d15, R.id.id); dm15 = text(d15, R.id.dm);
		d16 = row(R.id.d16, new ClickHandler16()); sl16 = text(d16, R.id.sl); id16 = text(d16, R.id.id); dm16 = text(d16, R.id.dm);
		d17 = row(R.id.d17, new ClickHandler17()); sl17 = text(d17, R.id.sl); id17 = text(d17, R.id.id); dm17 = text(d17, R.id.dm);
		d18 = row(R.id.d18, new ClickHandler18()); sl18 = text(d18, R.id.sl); id18 = text(d18, R.id.id); dm18 = text(d18, R.id.dm);
		d19 = row(R.id.d19, new ClickHandler19()); sl19 = text(d19, R.id.sl); id19 = text(d19, R.id.id); dm19 = text(d19, R.id.dm);
		d20 = row(R.id.d20, new ClickHandler20()); sl20 = text(d20, R.id.sl); id20 = text(d20, R.id.id); dm20 = text(d20, R.id.dm);
		d21 = row(R.id.d21, new ClickHandler21()); sl21 = text(d21, R.id.sl); id21 = text(d21, R.id.id); dm21 = text(d21, R.id.dm);
		d22 = row(R.id.d22, new ClickHandler22()); sl22 = text(d22, R.id.sl); id22 = text(d22, R.id.id); dm22 = text(d22, R.id.dm);
		d23 = row(R.id.d23, new ClickHandler23()); sl23 = text(d23, R.id.sl); id23 = text(d23, R.id.id); dm23 = text(d23, R.id.dm);
		d24 = row(R.id.d24, new ClickHandler24()); sl24 = text(d24, R.id.sl); id24 = text(d24, R.id.id); dm24 = text(d24, R.id.dm);
		d25 = row(R.id.d25, new ClickHandler25()); sl25 = text(d25, R.id.sl); id25 = text(d25, R.id.id); dm25 = text(d25, R.id.dm);
		d26 = row(R.id.d26, new ClickHandler26()); sl26 = text(d26, R.id.sl); id26 = text(d26, R.id.id); dm26 = text(d26, R.id.dm);
		d27 = row(R.id.d27, new ClickHandler27()); sl27 = text(d27, R.id.sl); id27 = text(d27, R.id.id); dm27 = text(d27, R.id.dm);
		d28 = row(R.id.d28, new ClickHandler28()); sl28 = text(d28, R.id.sl); id28 = text(d28, R.id.id); dm28 = text(d28, R.id.dm);
		d29 = row(R.id.d29, new ClickHandler29()); sl29 = text(d29, R.id.sl); id29 = text(d29, R.id.id); dm29 = text(d29, R.id.dm);
		d30 = row(R.id.d30, new ClickHandler30()); sl30 = text(d30, R.id.sl); id30 = text(d30, R.id.id); dm30 = text(d30, R.id.dm);
		// Runs last because it writes into the TextViews bound above; before those assignments the
		// arrays from sls(), ids(), dms() and rows() would hold nulls.
		xz();
	}

	/**
	 * Returns the row so onCreate can find it, wire its listener and assign the field in one
	 * statement.
	 */
	private LinearLayout row(int id, View.OnClickListener listener) {
		LinearLayout row = findViewById(id);
		row.setOnClickListener(listener);
		return row;
	}

	/**
	 * Searches only within the given row, since the same child ids occur in every row.
	 */
	private static TextView text(View row, int id) {
		return row.findViewById(id);
	}

	/**
	 * Builds a fresh array on every call from the current fields, so it holds the bound views only
	 * after onCreate has run; index 0 is d1.
	 */
	private LinearLayout[] rows() {
		return new LinearLayout[]{d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17, d18, d19, d20,
				d21, d22, d23, d24, d25, d26, d27, d28, d29, d30};
	}

	/**
	 * Same order as rows(): index i is the quantity view of slot i+1.
	 */
	private TextView[] sls() {
		return new TextView[]{sl1, sl2, sl3, sl4, sl5, sl6, sl7, sl8, sl9, sl10, sl11, sl12, sl13, sl14, sl15, sl16, sl17,
				sl18, sl19, sl20, sl21, sl22, sl23, sl24, sl25, sl26, sl27, sl28, sl29, sl30};
	}

	/**
	 * Same order as rows(): index i is the id view of slot i+1.
	 */
	private TextView[] ids() {
		return new TextView[]{id1, id2, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14, id15, id16, id17,
				id18, id19, id20, id21, id22, id23, id24, id25, id26, id27, id28, id29, id30};
	}

	/**
	 * Same order as rows(): index i is the hex view of slot i+1, the only per-slot text that
	 * saving reads.
	 */
	private TextView[] dms() {
		return new TextView[]{dm1, dm2, dm3, dm4, dm5, dm6, dm7, dm8, dm9, dm10, dm11, dm12, dm13, dm14, dm15, dm16, dm17,
				dm18, dm19, dm20, dm21, dm22, dm23, dm24, dm25, dm26, dm27, dm28, dm29, dm30};
	}

	// shows slot n (from 0) with its id, quantity and stored hex
	private void show(int n, int id, int quantity, String hex) {
		// Only display text changes here; nothing reaches a file until writeNew2Binary reads the
		// dm views. The hex is stored as given, so callers must pass exactly six digits to keep
		// later slots at their offsets in the saved hex.
		ids()[n].setText(String.valueOf(id));
		sls()[n].setText(String.valueOf(quantity));
		dms()[n].setText(hex);
	}

	// the id and quantity fields of row n (from 1), filled with its values
	private EditText[] fields(int n) {
		// Fresh EditTexts are made on every call and prefilled from the slot's current text, so
		// the dialog opens on the last confirmed values even before they are saved. n counts from
		// 1, hence n - 1.
		EditText[] fields = {new EditText(this), new EditText(this)};
		fields[0].setText(ids()[n - 1].getText());
		fields[0].setHint(R.string.item_id);
		fields[1].setText(sls()[n - 1].getText());
		fields[1].setHint(R.string.quantity);
		for (EditText field : fields) {
			// Number-only input type; confirm still validates, since the text can be empty or too
			// long for an int.
			field.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		return fields;
	}

	/**
	 * Stacks the two fields vertically in a dialog titled with n formatted into R.string.slot. The
	 * positive button runs the given listener; the negative one only closes the dialog.
	 */
	private void edit(int n, EditText[] fields, DialogInterface.OnClickListener confirm) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(fields[0]);
		layout.addView(fields[1]);
		new AlertDialog.Builder(this).setTitle(getString(R.string.slot, n)).setView(layout)
				.setPositiveButton(R.string.confirm, confirm).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * n counts from 1. Example: id 1000 and quantity 5 give tohex(1000) = "e803" and tohexsl(5) =
	 * "05", so slot n's dm text becomes "e80305" and its views show 1000 and 5.
	 */
	private void confirm(int n, EditText idField, EditText quantityField) {
		int id, quantity;
		try {
			id = Integer.parseInt(idField.getText().toString());
			quantity = Integer.parseInt(quantityField.getText().toString());
		} catch (NumberFormatException e) {
			// An empty field or a number too large for an int throws here; -1 makes the range
			// check below reject it along with the other bad values.
			id = quantity = -1;
		}
		// The bounds match the stored widths: the id must fit in four hex digits and the quantity
		// in two, which keeps each slot at exactly six digits.
		if (id < 0 || id > 65535 || quantity < 0 || quantity > 255) {
			Toast.makeText(this, R.string.bad_value, Toast.LENGTH_SHORT).show();
			// On rejection nothing changes and the dialog has already closed, so the user has to
			// open the slot again.
			return;
		}
		show(n - 1, id, quantity, tohex(id) + tohexsl(quantity));
	}

	// four hex digits of the value with the two byte pairs swapped
	private static String tohex(int value) {
		String hex = Integer.toHexString(value);
		// getBytes().length equals the digit count here because hex digits are ASCII, one byte
		// each in Android's default UTF-8.
		if (hex.getBytes().length < 2) {
			hex = "0" + hex;
		}
		String swapped;
		// Examples: 5 gives "5", padded to "05", then "0005", swapped to "0500"; 419 gives "1a3",
		// which the next branch pads to "01a3" and swaps to "a301". Digits stay lowercase, as
		// Integer.toHexString returns them.
		if (hex.getBytes().length < 3) {
			String padded = "00" + hex;
			String high = padded.substring(0, 2);
			String low = padded.substring(2, 4);
			swapped = low + high;
		} else if (hex.getBytes().length < 4) {
			String padded = "0" + hex;
			String high = padded.substring(0, 2);
			String low = padded.substring(2, 4);
			swapped = low + high;
		} else {
			// Four digits already, so they are split as they are: 4660 gives "1234", which becomes
			// "3412". Reading in xz swaps the pairs back.
			String high = hex.substring(0, 2);
			String low = hex.substring(2, 4);
			swapped = low + high;
		}
		return swapped;
	}

	// hex of the value, padded to at least two digits
	private static String tohexsl(int value) {
		String hex = Integer.toHexString(value);
		if (hex.getBytes().length < 2) {
			hex = "0" + hex;
		}
		return hex;
	}


	/**
	 * Resolves both paths with getCanonicalPath, which removes "." and ".." segments, then checks
	 * that the file's path starts with the base. An empty outPathString stands for the current
	 * directory.
	 */
	private static boolean isInside(File file, String outPathString) throws IOException {
		String base = new File(outPathString.length() == 0 ? "." : outPathString).getCanonicalPath();
		// The base ends in a separator only when outPathString ends in one or is empty. With
		// "/data/out" the check is a plain prefix match, so "/data/output/x" passes too.
		if (outPathString.length() == 0 || outPathString.endsWith("/") || outPathString.endsWith(File.separator)) {
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
		}
		// Example: with outPathString "/data/out/" and entry "../x", the file resolves to
		// "/data/x", which lacks the prefix "/data/out/", so Unzip skips the entry.
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Extracts each entry of the archive at zipFileString. Output paths are built by string
	 * concatenation, so outPathString needs a trailing separator for entries to land inside it
	 * rather than beside it under a joined name.
	 */
	public static void Unzip(String zipFileString, String outPathString) {
		try {
			ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)));
			ZipEntry entry;
			while ((entry = zipStream.getNextEntry()) != null) {
				try {
					byte[] buffer = new byte[4096];
					File outFile = new File(outPathString + entry.getName());
					// Entries that resolve outside outPathString are skipped without any message.
					if (!isInside(outFile, outPathString)) {
						continue;
					}
					// Parent directories are created before the directory check, so a file entry
					// listed before its directory's own entry still has somewhere to be written.
					File parentDir = outFile.getAbsoluteFile().getParentFile();
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					// Directory entries carry no data, so only the directory itself is created.
					if (entry.isDirectory()) {
						outFile.mkdirs();
						continue;
					}
					BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile), 4096);
					int read;
					// ZipInputStream.read returns -1 at the end of the current entry, not of the
					// whole archive, so each pass of the outer loop copies one entry.
					while ((read = zipStream.read(buffer, 0, 4096)) != -1) {
						out.write(buffer, 0, read);
					}
					out.flush();
					out.close();
				} catch (Exception e) {
					// A failure on one entry is printed, and the loop goes on with the next entry.
					e.printStackTrace();
				}
			}
			zipStream.close();
		} catch (Exception e) {
			// A failure opening the archive or moving to the next entry is printed and ends
			// extraction; nothing is reported to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the save path, prefilled with sss.ol in the app's files directory, the same file xz
	 * reads; the View argument is not used. The save starts from PasswordConfirmHandler when the
	 * positive button is pressed.
	 */
	public void baocun(View v) {
		EditText path = new EditText(this);
		path.setText(new File(getFilesDir(), "sss.ol").getPath());
		new AlertDialog.Builder(this).setTitle(R.string.save_path).setView(path)
				.setPositiveButton(R.string.confirm, new PasswordConfirmHandler(path))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Builds the new content as hex: the 30 dm strings in slot order, then everything after the
	 * first 180 digits of the current sss.ol, so data beyond the slots is carried over unchanged.
	 * The tail always comes from sss.ol in the files directory, whatever filePath is.
	 */
	public void writeNew2Binary(String filePath) throws IOException {
		StringBuilder hex = new StringBuilder();
		for (TextView dm : dms()) {
			hex.append(dm.getText());
		}
		if (new File(getFilesDir(), "sss.ol").exists()) {
			// This read happens before the output stream below is opened. When filePath names
			// sss.ol itself, opening the stream first would truncate the file and lose the tail.
			String old = readOriginal2Hex();
			// Math.min keeps substring in range, so a source shorter than 180 digits adds an empty
			// tail. Offset 180 relies on each dm text being six digits: 30 × 6 = 180.
			hex.append(old.substring(Math.min(old.length(), 180)));
		}
		FileOutputStream out = new FileOutputStream(filePath);
		// StreamTool.bytes turns the hex string back into the content written. When sss.ol does
		// not exist no tail is added, so the file then holds only the slot data.
		out.write(StreamTool.bytes(hex.toString()));
		out.close();
	}

	/**
	 * Declared to throw IOException; xz reports that with a toast, and writeNew2Binary passes it
	 * on to BackgroundTask, which reports a failed save.
	 */
	public String readOriginal2Hex() throws IOException {
		return StreamTool.hex(new File(getFilesDir(), "sss.ol"));
	}

	/**
	 * Copies oldFilePath to newFilePath in 1444-byte chunks, printing the running byte total to
	 * standard output after each chunk. When the source does not exist, nothing is written.
	 * Exceptions are printed and swallowed, so callers cannot tell whether the copy worked.
	 */
	public static void Fz(String oldFilePath, String newFilePath) {
		try {
			int total = 0;
			if (new File(oldFilePath).exists()) {
				InputStream in = new FileInputStream(oldFilePath);
				FileOutputStream out = new FileOutputStream(newFilePath);
				byte[] buffer = new byte[1444];
				int read;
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

	/**
	 * Wrapper around Fz, so it never throws; a failed backup does not stop the save that follows.
	 */
	private void bcfz(String sourcePath, String targetPath) {
		Fz(sourcePath, targetPath);
	}
	/**
	 * Decodes sss.ol into the 30 rows. If it cannot be read, a toast is shown and hex stays empty,
	 * so every slot falls back to "000000" and every row is hidden.
	 */
	private void xz() {
		String hex = "";
		try {
			hex = readOriginal2Hex();
		} catch (IOException e) {
			Toast.makeText(this, R.string.no_save, Toast.LENGTH_SHORT).show();
		}
		for (int i = 0; i < 30; i++) {
			// slot i: id as two bytes, low byte first, then the quantity byte
			String dm = i * 6 + 6 <= hex.length() ? hex.substring(i * 6, i * 6 + 6) : "000000";
			// Example: "e80305" gives id "03" + "e8" = 0x03e8 = 1000 and quantity 0x05 = 5.
			int id = Integer.parseInt(dm.substring(2, 4) + dm.substring(0, 2), 16);
			show(i, id, Integer.parseInt(dm.substring(4, 6), 16), dm);
			// Id 0 counts as an empty slot and its row is hidden; xsyc's listener shows every row
			// again.
			rows()[i].setVisibility(id == 0 ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * One click listener per numbered row, opening that row's edit dialog; ClickHandler0 shows
	 * every row.
	 */
	class ClickHandler0 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{202, 1});
		}
		@Override
		public void onClick(View v) {
			for (LinearLayout row : rows()) {
				row.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Opens slot 1's editor. The number given to fields, edit and confirm must be the same, since
	 * fields reads row n and confirm writes row n.
	 */
	class ClickHandler1 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{168, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(1);
			edit(1, fields, new ConfirmHandler1(fields[0], fields[1]));
		}

	    /**
	     * Keeps the two EditTexts made for this one dialog, so pressing confirm reads what was
	     * typed into it.
	     */
	    class ConfirmHandler1 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{836, 1});
			}
			ConfirmHandler1(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(1, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 2; all three uses of the number must stay 2 so the dialog reads and writes
	 * the same row.
	 */
	class ClickHandler2 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{127, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(2);
			edit(2, fields, new ConfirmHandler2(fields[0], fields[1]));
		}

	    class ConfirmHandler2 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{226, 1});
			}
			ConfirmHandler2(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(2, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 3, following the same pattern as slot 1.
	 */
	class ClickHandler3 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{101, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(3);
			edit(3, fields, new ConfirmHandler3(fields[0], fields[1]));
		}

	    class ConfirmHandler3 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{956, 1});
			}
			ConfirmHandler3(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(3, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 4: prefilled from row 4, and confirmed values are written to row 4.
	 */
	class ClickHandler4 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{99, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(4);
			edit(4, fields, new ConfirmHandler4(fields[0], fields[1]));
		}

	    class ConfirmHandler4 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{174, 1});
			}
			ConfirmHandler4(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(4, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 5; the title, the prefill and the write-back all use 5.
	 */
	class ClickHandler5 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{47, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(5);
			edit(5, fields, new ConfirmHandler5(fields[0], fields[1]));
		}

	    class ConfirmHandler5 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{407, 1});
			}
			ConfirmHandler5(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(5, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 6, following the same pattern as slot 1.
	 */
	class ClickHandler6 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{29, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(6);
			edit(6, fields, new ConfirmHandler6(fields[0], fields[1]));
		}

	    class ConfirmHandler6 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{747, 1});
			}
			ConfirmHandler6(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(6, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 7: prefilled from row 7, and confirmed values are written to row 7.
	 */
	class ClickHandler7 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{10, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(7);
			edit(7, fields, new ConfirmHandler7(fields[0], fields[1]));
		}

	    class ConfirmHandler7 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{955, 1});
			}
			ConfirmHandler7(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(7, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 8; all three uses of the number must stay 8.
	 */
	class ClickHandler8 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{6, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(8);
			edit(8, fields, new ConfirmHandler8(fields[0], fields[1]));
		}

	    class ConfirmHandler8 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{222, 1});
			}
			ConfirmHandler8(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(8, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 9, following the same pattern as slot 1.
	 */
	class ClickHandler9 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{977, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(9);
			edit(9, fields, new ConfirmHandler9(fields[0], fields[1]));
		}

	    class ConfirmHandler9 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{440, 1});
			}
			ConfirmHandler9(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(9, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 10: prefilled from row 10, and confirmed values are written to row 10.
	 */
	class ClickHandler10 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{897, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(10);
			edit(10, fields, new ConfirmHandler10(fields[0], fields[1]));
		}

	    class ConfirmHandler10 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{962, 1});
			}
			ConfirmHandler10(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(10, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 11; the title, the prefill and the write-back all use 11.
	 */
	class ClickHandler11 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{863, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(11);
			edit(11, fields, new ConfirmHandler11(fields[0], fields[1]));
		}

	    class ConfirmHandler11 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{50, 1});
			}
			ConfirmHandler11(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(11, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 12, following the same pattern as slot 1.
	 */
	class ClickHandler12 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{860, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(12);
			edit(12, fields, new ConfirmHandler12(fields[0], fields[1]));
		}

	    class ConfirmHandler12 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{309, 1});
			}
			ConfirmHandler12(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(12, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 13: prefilled from row 13, and confirmed values are written to row 13.
	 */
	class ClickHandler13 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{858, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(13);
			edit(13, fields, new ConfirmHandler13(fields[0], fields[1]));
		}

	    class ConfirmHandler13 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{593, 1});
			}
			ConfirmHandler13(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(13, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 14; all three uses of the number must stay 14.
	 */
	class ClickHandler14 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{850, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(14);
			edit(14, fields, new ConfirmHandler14(fields[0], fields[1]));
		}

	    class ConfirmHandler14 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{844, 1});
			}
			ConfirmHandler14(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(14, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 15, following the same pattern as slot 1.
	 */
	class ClickHandler15 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{591, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(15);
			edit(15, fields, new ConfirmHandler15(fields[0], fields[1]));
		}

	    class ConfirmHandler15 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{48, 1});
			}
			ConfirmHandler15(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(15, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 16: prefilled from row 16, and confirmed values are written to row 16.
	 */
	class ClickHandler16 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{579, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(16);
			edit(16, fields, new ConfirmHandler16(fields[0], fields[1]));
		}

	    class ConfirmHandler16 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{210, 1});
			}
			ConfirmHandler16(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(16, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 17; the title, the prefill and the write-back all use 17.
	 */
	class ClickHandler17 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{572, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(17);
			edit(17, fields, new ConfirmHandler17(fields[0], fields[1]));
		}

	    class ConfirmHandler17 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{486, 1});
			}
			ConfirmHandler17(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(17, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 18, following the same pattern as slot 1.
	 */
	class ClickHandler18 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{487, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(18);
			edit(18, fields, new ConfirmHandler18(fields[0], fields[1]));
		}

	    class ConfirmHandler18 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{207, 1});
			}
			ConfirmHandler18(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(18, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 19: prefilled from row 19, and confirmed values are written to row 19.
	 */
	class ClickHandler19 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{471, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(19);
			edit(19, fields, new ConfirmHandler19(fields[0], fields[1]));
		}

	    class ConfirmHandler19 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{8, 1});
			}
			ConfirmHandler19(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(19, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 20; all three uses of the number must stay 20.
	 */
	class ClickHandler20 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{227, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(20);
			edit(20, fields, new ConfirmHandler20(fields[0], fields[1]));
		}

	    class ConfirmHandler20 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{923, 1});
			}
			ConfirmHandler20(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(20, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 21, following the same pattern as slot 1.
	 */
	class ClickHandler21 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{224, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(21);
			edit(21, fields, new ConfirmHandler21(fields[0], fields[1]));
		}

	    class ConfirmHandler21 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{531, 1});
			}
			ConfirmHandler21(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(21, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 22: prefilled from row 22, and confirmed values are written to row 22.
	 */
	class ClickHandler22 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{214, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(22);
			edit(22, fields, new ConfirmHandler22(fields[0], fields[1]));
		}

	    class ConfirmHandler22 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{167, 1});
			}
			ConfirmHandler22(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(22, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 23; the title, the prefill and the write-back all use 23.
	 */
	class ClickHandler23 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{209, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(23);
			edit(23, fields, new ConfirmHandler23(fields[0], fields[1]));
		}

	    class ConfirmHandler23 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{5, 1});
			}
			ConfirmHandler23(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(23, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 24, following the same pattern as slot 1.
	 */
	class ClickHandler24 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{175, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(24);
			edit(24, fields, new ConfirmHandler24(fields[0], fields[1]));
		}

	    class ConfirmHandler24 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{912, 1});
			}
			ConfirmHandler24(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(24, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 25: prefilled from row 25, and confirmed values are written to row 25.
	 */
	class ClickHandler25 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{77, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(25);
			edit(25, fields, new ConfirmHandler25(fields[0], fields[1]));
		}

	    class ConfirmHandler25 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{751, 1});
			}
			ConfirmHandler25(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(25, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 26; all three uses of the number must stay 26.
	 */
	class ClickHandler26 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{52, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(26);
			edit(26, fields, new ConfirmHandler26(fields[0], fields[1]));
		}

	    class ConfirmHandler26 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{402, 1});
			}
			ConfirmHandler26(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(26, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 27, following the same pattern as slot 1.
	 */
	class ClickHandler27 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{51, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(27);
			edit(27, fields, new ConfirmHandler27(fields[0], fields[1]));
		}

	    class ConfirmHandler27 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{3, 1});
			}
			ConfirmHandler27(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(27, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 28: prefilled from row 28, and confirmed values are written to row 28.
	 */
	class ClickHandler28 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{49, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(28);
			edit(28, fields, new ConfirmHandler28(fields[0], fields[1]));
		}

	    class ConfirmHandler28 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{857, 1});
			}
			ConfirmHandler28(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(28, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 29; the title, the prefill and the write-back all use 29.
	 */
	class ClickHandler29 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{46, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(29);
			edit(29, fields, new ConfirmHandler29(fields[0], fields[1]));
		}

	    class ConfirmHandler29 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{530, 1});
			}
			ConfirmHandler29(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(29, idField, quantityField);
			}
		}
	}

	/**
	 * Editor for slot 30, the last row; the same number must appear in fields, edit and confirm.
	 */
	class ClickHandler30 implements View.OnClickListener {
		static {
			fixHelper.fixfunc(new int[]{933, 1});
		}
	    @Override
		public void onClick(View v) {
			EditText[] fields = fields(30);
			edit(30, fields, new ConfirmHandler30(fields[0], fields[1]));
		}

	    class ConfirmHandler30 implements DialogInterface.OnClickListener {
			private final EditText idField;
			private final EditText quantityField;
			static {
				fixHelper.fixfunc(new int[]{78, 1});
			}
			ConfirmHandler30(EditText idField, EditText quantityField) {
				this.idField = idField;
				this.quantityField = quantityField;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirm(30, idField, quantityField);
			}
		}
	}
	
	/**
	 * Built inside PasswordConfirmHandler.onClick, which runs on the UI thread, so the no-argument
	 * Handler constructor binds it to that thread's Looper and the toast appears there, not on the
	 * worker thread. A what of 1 means saved; any other value means failed.
	 */
	class MessageHandler extends Handler {
		static {
			fixHelper.fixfunc(new int[]{928, 1});
		}
	    @Override
		public void handleMessage(Message msg) {
			Toast.makeText(Gn4.this, msg.what == 1 ? R.string.saved : R.string.save_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Runs the save off the UI thread. The backup comes first, so path + ".bak" holds the previous
	 * content before the write replaces it; when the target does not exist yet, no backup is made.
	 */
	class BackgroundTask implements Runnable {
		private final String path;
		private final Handler handler;
		static {
			fixHelper.fixfunc(new int[]{924, 1});
		}
		BackgroundTask(String path, Handler handler) {
			this.path = path;
			this.handler = handler;
		}
		@Override
		public void run() {
			try {
				bcfz(path, path + ".bak");
				writeNew2Binary(path);
				// Reached only if writeNew2Binary returned normally.
				handler.sendEmptyMessage(1);
			} catch (IOException e) {
				// Only IOException is caught here, which comes from reading sss.ol or from opening
				// or writing the target.
				handler.sendEmptyMessage(0);
			}
		}
	}
	
	/**
	 * Handles the positive button of baocun's dialog and reads the save path from the field it was
	 * given.
	 */
	class PasswordConfirmHandler implements DialogInterface.OnClickListener {
		private final EditText pathField;
		static {
			fixHelper.fixfunc(new int[]{922, 1});
		}
		PasswordConfirmHandler(EditText pathField) {
			this.pathField = pathField;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String path = pathField.getText().toString();
			// An empty path gives a toast and no save; the dialog has already closed, so the save
			// has to be started again.
			if (path.length() == 0) {
				Toast.makeText(Gn4.this, R.string.enter_path, Toast.LENGTH_SHORT).show();
				return;
			}
			// The MessageHandler is created here, on the UI thread, before the worker thread
			// starts, so results come back to this thread.
			new Thread(new BackgroundTask(path, new MessageHandler())).start();
		}
	}
}
