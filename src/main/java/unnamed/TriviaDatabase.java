package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * @see DatabaseHelper
 * 
 */

public final class TriviaDatabase extends DatabaseHelper
{
	/**
	 * Only getFavorites walks this array; the other queries name "trivia" directly.
	 */
	private String[] tableNames = new String[] {"trivia"};
	
	private Context context;
	
	/**
	 * Static, so an upgrade request from any instance is visible everywhere.
	 * TriviaManager.initDatabase reads it right after openDatabase.
	 */
	public static boolean needsUpgrade = false;
	
	/**
	 * A constructor which calls the super constructor. trivia.db is the default
	 * database name. 
	 * @param context
	 */
	public TriviaDatabase(Context context)
	{
		super(context, "trivia.db");
		this.context = context;
	}
	
	/**
	 * Get the list of questions match criteria provided.
	 * @param criteria The criteria used for searching
	 * @return The list of questions matching the criteria
	 */
	public final ArrayList searchQuestions(String criteria)
	{
		ArrayList questions = new ArrayList();
		SQLiteDatabase db = openDatabase();
		
		Cursor cursor = null;
		String searchStr = null;
		try {
			// On Android the default charset is UTF-8, so this round trip returns the same text.
			searchStr = new String(criteria.getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The text is bound as a parameter and wrapped in % for a substring match on title. A % or
		// _ inside the criteria still acts as a wildcard.
		cursor = db.query(true, "trivia", null, "title like ?", new String[] { "%" + searchStr + "%" }, null, null, null, null);
			
		if (cursor != null && cursor.getCount() > 0) 
		{
			cursor.moveToFirst();
		}

		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop adds
		// nothing.
		cursor.moveToFirst();
					
		while(!cursor.isAfterLast())
		{
			Question question = new Question();
			
			// Indices 0 to 3 follow the column order id, title, content, is_favorite set in
			// createTable.
			question.setId(cursor.getInt(0));
			question.setTitle(cursor.getString(1));
			question.setContent(cursor.getString(2));
			question.setFavorite(cursor.getInt(3));
			questions.add(question);
			cursor.moveToNext();
		}
		
		cursor.close();
		db.close();
		return questions;
	}
	
	/**
	 * Query questions according to a certain page and limit
	 * @param limit The number of questions to return
	 * @param page The page wish to retrieve
	 * @return The list of questions to be displayed
	 */
	public final ArrayList queryPage(String tableName, int limit, int page)
	{
		ArrayList questions = new ArrayList();
		SQLiteDatabase db = openDatabase();
	
		// Pages start at 1. For example, limit 20 with page 3 gives offset 40, which is rows 41 to
		// 60. tableName is pasted into the SQL, so only fixed table names may be passed.
		String sql = "select * from " + tableName + " Limit " + String.valueOf(limit) + " Offset " + String.valueOf((page - 1) * limit);
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null && cursor.getCount() > 0) 
		{
			cursor.moveToFirst();
		}

		cursor.moveToFirst();
					
		while(!cursor.isAfterLast())
		{
			Question question = new Question();
			
			question.setId(cursor.getInt(0));
			question.setTitle(cursor.getString(1));
			question.setContent(cursor.getString(2));
			question.setFavorite(cursor.getInt(3));
			questions.add(question);
			cursor.moveToNext();
		}
		
		cursor.close();
		db.close();
		return questions;
	}
	
	@Override
	public final void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		// This column order fixes the indices 0 to 3 that every loader reads.
		sb.append("CREATE TABLE ").append("trivia").append(" (")
		      .append("id").append(" INTEGER primary key autoincrement, ").append(" ")
		      .append("title").append(" text, ").append(" ")
		      .append("content").append(" text, ").append(" " )
		      .append("is_favorite").append(" int")
		      .append(")");
			  db.execSQL(sb.toString());
	}

	/**
	 * Update the field is_favorite with given value.
	 * @param question The question to update
	 * @param isFavorite The value to set for is_favorite field
	 */
	public final void updateFavorite(Question question, String isFavorite)
	{
		final String riddleID = String.valueOf(question.getId());
        SQLiteDatabase db = openDatabase();
        
        ContentValues cv = new ContentValues();
        cv.put("is_favorite", isFavorite);
        // The lookup only checks that the id exists. The update runs once per matching row, so an
        // unknown id changes nothing.
        Cursor cursor = db.query(true, "trivia", null, "id=" + riddleID, null, null, null, null, null);
		 
		if (cursor != null && cursor.getCount() >0) {
			cursor.moveToFirst();
		}
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			// The string "0" or "1" is stored as an integer because the column has int affinity,
			// so the is_favorite=1 filter matches it.
			db.update("trivia", cv, "id=?", new String[]{ riddleID });
			cursor.moveToNext();
		}
        
        cursor.close();
        db.close();
	}
	
	/**
	 * Set needsUpgrade flag to true;
	 */
	@Override
	public final void onUpgradeRequested() {
		// Only raises the flag; TriviaManager.initDatabase replaces the file.
		needsUpgrade = true;
	}
	
	/**
	 * Get the favorite questions that are marked
	 * @return List of favorite questions
	 */
	public final ArrayList getFavorites()
	{
		ArrayList favorites = new ArrayList();
		SQLiteDatabase db = openDatabase();

		Cursor cursor = null;
		for (int i=0; i<tableNames.length; i++)
		{
			// Only the exact value 1 counts here, while the list treats any nonzero value as
			// favorite.
			cursor = db.query(true, tableNames[i], null, "is_favorite=1", null, null, null, null, null);
			
			if (cursor != null && cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
			}

			cursor.moveToFirst();
						
			while(!cursor.isAfterLast())
			{
				Question question = new Question();
				
				question.setId(cursor.getInt(0));
				question.setTitle(cursor.getString(1));
				question.setContent(cursor.getString(2));
				question.setFavorite(cursor.getInt(3));
				favorites.add(question);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();
		return favorites;
	}
}
