package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtenia.trivia.R;

import java.util.ArrayList;

/**
 * A list adapter to show a list of questions.
 * 
 */
public final class RiddleListAdapter extends BaseAdapter
{

	/** The inflater. */
	private LayoutInflater	inflater;

	/** The items. */
	private ArrayList items;
	
	/**
	 * The shown number is startNumber + position + 1. For example, startNumber 0 at position 0
	 * shows "1".
	 */
	public int startNumber = 0;

	/**
	 * Instantiates a new riddle list adapter.
	 */
	public RiddleListAdapter()
	{
		// Leaves inflater and items unset, so only the two-argument constructor gives an adapter
		// that getView and getCount can use.
		super();
	}

	/**
	 * Instantiates a new riddle list adapter.
	 * 
	 * @param context
	 *            the context
	 * @param items
	 *            the items that will set in adapter
	 */
	public RiddleListAdapter(Context context, ArrayList items)
	{
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Sets the favorite icon.
	 * 
	 * @param favoriteView
	 *            the favorite view
	 * @param isFavorite
	 *            if true, set the icon for favoritable item, or else not favoritable
	 */
	static void setFavoriteIcon(ImageView favoriteView, boolean isFavorite)
	{
		// The icon is set as the background, not as the image content.
		if (isFavorite)
		{
			favoriteView.setBackgroundResource(R.drawable.favorite);
		}
		else
		{
			favoriteView.setBackgroundResource(R.drawable.not_favorite);
		}
	}

	/** Sets the items.
	 * 
	 * @param pItems
	 *            the new items
	 */
	public final void setItems(ArrayList pItems)
	{
		// Keeps the given list itself rather than a copy. Later changes to it show up in getCount
		// and getView.
		items = pItems;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public final int getCount()
	{
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public final long getItemId(int position)
	{
		// The id is the row position, not the question's database id.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call and convertView is ignored. Each holder and its
		// listeners therefore belong to exactly one position's question.
		View view = inflater.inflate(R.layout.data_list, null);

		// get the activity the inflated view belongs to
		Activity context = (Activity) view.getContext();

		// get the current information object
		Question question = (Question) items.get(position);
		
		final ViewHolder holder = new ViewHolder(this);
		holder.numberView = (TextView) view.findViewById(R.id.number);
		holder.contentView = (TextView) view.findViewById(R.id.riddleContent);
		holder.favoriteView = (ImageView) view.findViewById(R.id.favoriteCheck);
		

		view.setTag(holder);
		view.setOnClickListener(new ItemClickListener(this, question, context, holder));
		
		holder.numberView.setText(startNumber + position + 1 + "");
		holder.contentView.setText(question.getContent());
		// Any nonzero value counts as favorite.
		boolean isFavorite = question.getFavorite() != 0;

		setFavoriteIcon(holder.favoriteView, isFavorite);
		
		holder.favoriteView.setOnClickListener(new FavoriteClickListener(this, question, holder, context));

		// Reads the same file as the default shared preferences: the package name plus
		// "_preferences", in private mode.
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName()
				+ "_preferences", Activity.MODE_PRIVATE);
		
		// text size for question (read but not applied)
		int titleSize = Integer.valueOf(prefs.getString("textSizeForQuestion", "18"));

		// text color for question (read but not applied)
		int titleColor = prefs.getInt("textColorForQuestion", -2627375);

		// text size for answer
		int answerSize = Integer.valueOf(prefs.getString("textSizeForAnswer", "14"));

		// text color for answer
		int answerColor = prefs.getInt("textColorForAnswer", -4849818);
		
		boolean displayAnswer = prefs.getBoolean("isChecked", false);
		// apply the answer settings to the content view
		holder.contentView.setTextSize(answerSize);
		holder.contentView.setTextColor(answerColor);
		return view;
	}

}
