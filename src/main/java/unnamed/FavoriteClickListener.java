/*
 * Flips the favorite state of a list row's question when its star icon is tapped. It does the same
 * steps as choice 2 in ActionDialogListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ixtenia.trivia.R;

final class FavoriteClickListener implements View.OnClickListener
{
	private RiddleListAdapter adapter;
	
	private final Question question;
	private final ViewHolder holder;
	private final Activity context;
	
	FavoriteClickListener(RiddleListAdapter adapter, Question question, ViewHolder holder, Activity context)
	{
		this.adapter = adapter;
		this.question = question;
		this.holder = holder;
		this.context = context;
	}

	public final void onClick(View v) {
		// Any nonzero value means favorite, so 1 or 2 both switch to 0. The question, the icon and
		// the database row are updated together, so the list keeps matching the stored state.
		if (question.getFavorite() != 0) 
		{
			question.setFavorite(0);
			RiddleListAdapter.setFavoriteIcon(holder.favoriteView, false);
			new TriviaDatabase(context).updateFavorite(question, "0");
			Toast.makeText(context, context.getString(R.string.removeFavoriteSuccess), Toast.LENGTH_LONG).show();
		} else {
			question.setFavorite(1);
			RiddleListAdapter.setFavoriteIcon(holder.favoriteView, true);
			new TriviaDatabase(context).updateFavorite(question, "1");
			Toast.makeText(context, context.getString(R.string.addFavoriteSuccess), Toast.LENGTH_LONG).show();
		}

	}

}
