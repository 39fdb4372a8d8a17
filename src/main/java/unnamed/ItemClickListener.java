/*
 * Opens a dialog of actions when a list row is tapped. The choice is handed to an
 * ActionDialogListener, which holds the same question and view holder.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.ixtenia.trivia.R;

final class ItemClickListener implements View.OnClickListener
{
	private RiddleListAdapter adapter;
	
	private final Question question;
	private final Activity context;
	private final ViewHolder holder;
	
	ItemClickListener(RiddleListAdapter adapter, Question question, Activity context,
			ViewHolder holder)
	{
		this.adapter = adapter;
		this.question = question;
		this.context = context;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// The array order fixes each choice's index: send is 0, single page is 1, favorite is 2,
		// then open/close and cancel. ActionDialogListener switches on these positions.
		new AlertDialog.Builder(context) // set title
		.setTitle(context.getString(R.string.pleaseChooseAction))
				// set items
				.setItems(
						new String[] { context.getString(R.string.sendtoFriend), "在单页中查看", context.getString(R.string.addOrRemove), context.getString(R.string.openOrClose),
								context.getString(R.string.cancel) },
						new ActionDialogListener(adapter, context, question, holder)).show();
	}

}
