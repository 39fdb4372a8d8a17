/*
 * Opens the trivia database file, preferring external storage and falling back to the app's
 * database path, and lets a subclass create the table or react to an old file.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.trivia.utils.ReadmeParser;

import java.io.File;

/**
 * Opens a database file where TriviaManager.initDatabase puts it: the external copy when
 * there is one, else the app's database path.
 */
public abstract class DatabaseHelper
{
	/**
	 * The version of the bundled database (its user_version).
	 */
	public static final int DATABASE_VERSION = 1;

	private final Context context;
	private final String name;

	public DatabaseHelper(Context context, String name)
	{
		this.context = context;
		this.name = name;
	}

	/**
	 * Opens the database. A new file gets its table; a file older than the bundled
	 * version is reported through onUpgradeRequested.
	 */
	public final SQLiteDatabase openDatabase()
	{
		File file = ReadmeParser.getExternalFile(context, name);
		if (file == null)
		{
			file = context.getDatabasePath(name);
		}
		// Checked before opening, because openOrCreateDatabase creates the file.
		boolean isNew = !file.exists();
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (isNew)
		{
			createTable(db);
			// Stamped with the version so that a later open of this file sees it as current and
			// reports nothing.
			db.setVersion(DATABASE_VERSION);
		}
		else if (db.getVersion() < DATABASE_VERSION)
		{
			// The old database is still returned open; the subclass decides what to do about it.
			onUpgradeRequested();
		}
		return db;
	}

	public abstract void createTable(SQLiteDatabase db);

	public abstract void onUpgradeRequested();
}
