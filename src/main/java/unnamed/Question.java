/*
 * Plain data holder for one riddle. favorite is 0 or 1 as FavoriteClickListener sets it, and that
 * listener treats any non-zero value as a favorite; id starts at 1 and decides the list page.
 */
package unnamed;

/**
 * One riddle: a row of the trivia table.
 */
public final class Question
{
	private int id;
	private String title;
	private String content;
	private int favorite;

	public final int getId()
	{
		return id;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final String getContent()
	{
		return content;
	}

	public final void setContent(String content)
	{
		this.content = content;
	}

	public final int getFavorite()
	{
		return favorite;
	}

	public final void setFavorite(int favorite)
	{
		this.favorite = favorite;
	}
}
