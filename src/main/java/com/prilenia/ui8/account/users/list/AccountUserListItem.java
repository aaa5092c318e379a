/*
 * Row model for one entry in the account users list. It holds the user, the click listener, the
 * display text, the list position, an optional icon resource and the selection flag, all fixed at
 * construction. The only state that can change is the expanded flag. equals and hashCode cover
 * every field, so a list diff sees a change in any of them as changed content.
 */
package com.prilenia.ui8.account.users.list;

import androidx.databinding.ObservableBoolean;

import com.prilenia.support.ResultListener;

public class AccountUserListItem {

	public final int position;
	public final Integer iconRes;
	public final CharSequence description;
	public final DisplayableAccountUser user;
	public final AccountUserItemListener listener;
	public final String title;
	public final boolean selected;
	/**
	 * The only mutable state. It starts collapsed on each new item and is included in equals and
	 * hashCode.
	 */
	public final ObservableBoolean expanded = new ObservableBoolean(false);

	public interface AccountUserItemListener extends ResultListener<DisplayableAccountUser> {

		boolean onUserSelected(DisplayableAccountUser accountUser);

	}

	public AccountUserListItem(DisplayableAccountUser accountUser, AccountUserItemListener listener, String title, int position, CharSequence description, Integer iconRes, boolean selected) {
		this.user = accountUser;
		this.listener = listener;
		this.title = title;
		this.position = position;
		this.description = description;
		this.iconRes = iconRes;
		this.selected = selected;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || AccountUserListItem.class != o.getClass()) return false;

		AccountUserListItem that = (AccountUserListItem) o;

		if (position != that.position) return false;
		if (selected != that.selected) return false;
		// user and listener are dereferenced without null checks, so both must be non-null for
		// equals and hashCode to work. Title, description and iconRes may be null.
		if (!user.equals(that.user)) return false;
		if (!listener.equals(that.listener)) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) return false;
		return expanded.equals(that.expanded);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal items always produce the same hash.
		int result = user.hashCode();
		result = 31 * result + listener.hashCode();
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + position;
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
		result = 31 * result + (selected ? 1 : 0);
		result = 31 * result + expanded.hashCode();
		return result;
	}
}
