/*
 * Carries out the action picked from a question's action dialog. The picked index decides the
 * action: 0 sends the question by SMS, 1 opens a detail screen for it, and 2 flips its favorite
 * state. Any other index does nothing here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ixtenia.trivia.R;

/**
 * A dialog listener for build a dialog.
 * 
 */
final class ActionDialogListener implements DialogInterface.OnClickListener
{
	private RiddleListAdapter adapter;
	
	private final Context context;
	private final Question question;
	private final ViewHolder holder;
	
	ActionDialogListener(RiddleListAdapter adapter, Context context, Question question,
			ViewHolder holder)
	{
		this.adapter = adapter;
		this.context = context;
		this.question = question;
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int item) {
		// The index is the item's zero-based position in the array that ItemClickListener passes
		// to setItems, so the case numbers must follow that array's order.
		switch (item)
		{
		case 0: {
			// A bare "smsto:" URI names no recipient, so the user picks one. The body is the
			// smsContent string formatted with the question content.
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", context.getString(R.string.smsContent, question.getContent()));
			context.startActivity(intent);
		}
			break;
		case 1: {
			Bundle b = new Bundle();
			// The detail screen receives only the question id, under the key "id".
			b.putInt("id", question.getId());
			Intent i = new Intent();
			i.setClass(context, com.ixtenia.trivia.DetailActivity.class);
			i.putExtras(b);
			context.startActivity(i);
			break;
		}
		case 2: 
			// Any nonzero value counts as favorite. The in-memory question, the row icon and the
			// stored row are all changed, so the list and the database stay in agreement.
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
			break;
			
		}
	}
}
