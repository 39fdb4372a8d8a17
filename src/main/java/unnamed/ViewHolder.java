package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holder for the child views of a list item.
 */
final class ViewHolder
{
	private RiddleListAdapter adapter;
	
	/**
	 * Filled by RiddleListAdapter.getView right after construction, then read by the click
	 * listeners.
	 */
	TextView numberView;
	TextView contentView;
	ImageView favoriteView;
	
	ViewHolder(RiddleListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
