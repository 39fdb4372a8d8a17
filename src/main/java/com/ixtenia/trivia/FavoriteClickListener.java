/*
 * Favorite button of the detail screen: flips the shown question between 0 and 1, sets the icon
 * and the stored row to match, and confirms with a toast.
 */
package com.ixtenia.trivia;

import android.view.View;
import android.widget.Toast;

import unnamed.Question;
import unnamed.TriviaDatabase;

/**
 * 详细窗口的收藏按钮
 */
final class FavoriteClickListener implements View.OnClickListener {
    private DetailActivity activity;

    FavoriteClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Question question = activity.currentQuestion;
        // Any non-zero value counts as a favorite and is cleared to 0.
        if (question.getFavorite() != 0) {// 不再喜欢
            question.setFavorite(0);
            activity.updateFavoriteIcon(question);
            // The database gets the flag as a string, "0" here and "1" below, through a new
            // TriviaDatabase made on each click.
            new TriviaDatabase(activity).updateFavorite(question, "0");

            Toast.makeText(activity, activity.getString(R.string.removeFavoriteSuccess),
                    Toast.LENGTH_LONG).show();
        } else {
            question.setFavorite(1);
            activity.updateFavoriteIcon(question);
            new TriviaDatabase(activity).updateFavorite(question, "1");

            Toast.makeText(activity, activity.getString(R.string.addFavoriteSuccess),
                    Toast.LENGTH_LONG).show();
        }
    }

}
