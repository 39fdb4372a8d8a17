package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.trivia.utils.ReadmeParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * A manager for trivia data, including
 * current activity, current database object, etc
 */
public final class TriviaManager
{
	/**
	 * The activity for get context
	 */
	private static Activity activity;
	
	/**
	 * The database object having the API for handling data operation
	 */
	private static TriviaDatabase database;
	
	/**
	 * The questions count
	 */
	private static int questionCount = 0;
	
	/**
	 * A constructor for creating a new instance with current activity
	 * @param activity The activity
	 */
	public TriviaManager(Activity activity)
	{
		// The fields are static, so each new manager replaces the activity and database used by
		// every static method. A manager must be built before any static call.
		this.activity = activity;
		database = new TriviaDatabase(activity);
	}

	/**
	 * Get a certain number of records of certain page
	 * @param limit The limit of number of records to be retrieved
	 * @param page The page of records wanted to retrieve
	 * @return The list of records wanted to retrieve
	 */
	public static ArrayList getPage(int limit, int page)
	{
		return database.queryPage("trivia", limit, page);
	}

	/**
	 * Search for certain keyword, return list of matching results
	 * @param keyword The keyword wish to search by
	 * @return
	 */
	public static ArrayList search(String keyword)
	{
		return database.searchQuestions(keyword);
	}

	/**
	 * Initialize the database if not initialized yet
	 */
	public static void initDatabase()
	{
		Context context = activity;
		String sqliteFileName = "trivia.db";
		String AD_ICON_FILE_PREFIX = "ad_icon_";
		// An external copy, when ReadmeParser returns one, takes precedence over the app's own
		// database path.
		File externalDBFile = ReadmeParser.getExternalFile(context,
				sqliteFileName);
		File currentDBFile = null;

		if (externalDBFile != null)
		{
			currentDBFile = externalDBFile;
		}
		else
		{
			currentDBFile = context.getDatabasePath(sqliteFileName);
		}
		
		// A missing file is copied in. Copy failures are only printed, so later queries may find
		// no database.
		if (!currentDBFile.exists())
		{
			try
			{
				ReadmeParser.copyDatabase(context,
						currentDBFile, AD_ICON_FILE_PREFIX);
			}
			catch (Exception e)
			{
				System.err.println(e);
			}
		}
		else
		{
			// opening the database sets needsUpgrade when the file has to be replaced
			TriviaDatabase triviaDatabase = new TriviaDatabase(context);
			triviaDatabase.openDatabase().close();
			
			if (TriviaDatabase.needsUpgrade)
			{
				TriviaDatabase.needsUpgrade = false;
				// The old file is deleted before copying, so a failed copy leaves no file at all.
				currentDBFile.delete();
				try
				{
					ReadmeParser.copyDatabase(context,
							currentDBFile, AD_ICON_FILE_PREFIX);
				}
				catch (Exception e)
				{
					System.err.println(e);
				}
			}
		}
	}

	/**
	 * Save the favorite status of question to database to keep value persistence
	 * @param question The question wish to save
	 */
	public static void saveFavorite(Question question)
	{
		String riddleID = String.valueOf(question.getId());
		
		TriviaDatabase db = database;
		SQLiteDatabase database = db.openDatabase();
		
	    ContentValues cv = new ContentValues();
	    // The int favorite value is stored as is.
	    cv.put("is_favorite", question.getFavorite());
	    
	    Cursor cursor = database.query(true, "trivia", null, "id=" + riddleID, null, null, null, null, null);
	    
	    if (cursor != null && cursor.getCount() > 0) 
	    {
	    	cursor.moveToFirst();
	    }
	    
	    cursor.moveToFirst();
	    
	    while(!cursor.isAfterLast())
	    {
	    	database.update("trivia", cv, "id=?", new String[]{ riddleID });
	    	cursor.moveToNext();
	    }
        
        cursor.close();
        database.close();
	}
	
	/**
	 * Get a daily question (a question will not change unless switching to another day)
	 * @return
	 */
	public static Question getDailyQuestion()
	{
		// With zero rows, nextInt(0) throws IllegalArgumentException.
		if (questionCount == 0)
		{
			questionCount = countQuestions();
		}
		Calendar now = Calendar.getInstance();
		// The seed is the year digits followed by the zero-based month and the day, two digits
		// each. For example, month 2 day 5 appends "0205". The same day always gives the same
		// seed and question.
		String dateSeed = String.format(Locale.US, "%d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		
		Random r = new Random(Long.parseLong(dateSeed));
		// i ranges from 0 to questionCount - 1; the ids run from 1 to questionCount.
		int i = r.nextInt(questionCount);
		return getQuestionById(String.valueOf(i + 1));
	}
	
	/**
	 * Get a question from database according to id
	 * @param id The specific id
	 * @return The question for the id provided
	 */
	public static Question getQuestionById(String id)
	{
        Question question = new Question();
        
        SQLiteDatabase dbimpl = database.openDatabase();
        
        // The id is pasted into the SQL, so callers pass numeric strings only.
        Cursor cursor = dbimpl.rawQuery("select * from trivia where id = " + id, null);
		 
		if (cursor != null && cursor.getCount() >0) {
			cursor.moveToFirst();
		}
		cursor.moveToFirst();
		
		// If no row matches, a default Question is returned.
		while (!cursor.isAfterLast()) {
			question.setId(cursor.getInt(0));
			question.setTitle(cursor.getString(1));
			question.setContent(cursor.getString(2));
			question.setFavorite(cursor.getInt(3));
			cursor.moveToNext();
		}	
		 
        cursor.close();
        dbimpl.close();
        
        return question;
	}
	
	/**
	 * Generate a random question
	 * @return A randomly generated question
	 */
	public static Question getRandomQuestion()
	{
		if (questionCount == 0)
		{
			questionCount = countQuestions();
		}
		long time = System.currentTimeMillis();
		
		// Two calls within the same millisecond get the same seed and question.
		Random r = new Random(time);
		int i = r.nextInt(questionCount);
		return getQuestionById(String.valueOf(i + 1));
	}
	
	/**
	 * Get the number of questions
	 * @return The number of questions
	 */
	public static int countQuestions()
	{
		// The count is cached once it is nonzero; a zero count re-queries on every call.
		if (questionCount == 0)
		{
			TriviaDatabase db = database;
			int count = 0;
			SQLiteDatabase database = db.openDatabase();
			String sql = "select count(*) from trivia";
			Cursor cursor = database.rawQuery(sql, null);

			// count(*) always returns one row.
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			
			cursor.close();
			database.close();
			questionCount = count;
		}
		return questionCount;
	}
	
	/**
	 * Get the favorite questions
	 * @return The list of favorite questions
	 */
	public static ArrayList getFavorites()
	{
		return database.getFavorites();
	}
}
