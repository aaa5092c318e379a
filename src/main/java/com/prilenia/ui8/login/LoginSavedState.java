/*
 * Immutable holder for a username, password and remember-me flag, which can be written to an
 * Android Parcel and rebuilt from one.
 */
package com.prilenia.ui8.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginSavedState implements Parcelable
{
	private final String username;
	private final String password;
	private final boolean rememberMe;

	public String getPassword()
	{
		return password;
	}

	public String getUsername()
	{
		return username;
	}

	public boolean isRememberMe()
	{
		return rememberMe;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel parcel, int flags )
	{
		parcel.writeString( username );
		parcel.writeString( password );
		// The flag is stored as one byte, 1 or 0, and the reader treats any nonzero byte as true.
		parcel.writeByte( ( byte ) ( rememberMe ? 1 : 0 ) );
	}

	public LoginSavedState( String username, String password, boolean rememberMe )
	{
		this.username = username;
		this.password = password;
		this.rememberMe = rememberMe;
	}

	/**
	 * Fields must be read in the same order writeToParcel wrote them: username, then password,
	 * then the flag byte. Swapping two reads would put one field's value into another.
	 */
	private LoginSavedState( Parcel parcel )
	{
		username = parcel.readString();
		password = parcel.readString();
		rememberMe = parcel.readByte() != 0;
	}

	/**
	 * Parcelable requires this public static CREATOR field to rebuild instances and to allocate
	 * typed arrays.
	 */
	public static final Creator< LoginSavedState > CREATOR = new Creator< LoginSavedState >()
	{
		@Override
		public LoginSavedState createFromParcel( Parcel parcel )
		{
			return new LoginSavedState( parcel );
		}

		@Override
		public LoginSavedState[] newArray( int size )
		{
			return new LoginSavedState[ size ];
		}
	};
}
