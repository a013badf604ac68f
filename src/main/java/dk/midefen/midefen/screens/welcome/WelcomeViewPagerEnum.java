/*
 * Lists the onboarding pages in display order, each holding the layout resource the pager
 * inflates.
 */
package dk.midefen.midefen.screens.welcome;

import dk.midefen.midefen.R;

public enum WelcomeViewPagerEnum
{
	PAGE1(R.layout.view_welcome_1),
	PAGE2(R.layout.view_welcome_2),
	PAGE3(R.layout.view_welcome_3);

	private int welcomeView;

	WelcomeViewPagerEnum(int welcomeView)
	{
		this.welcomeView = welcomeView;
	}

	public int getWelcomeView()
	{
		return welcomeView;
	}
}
