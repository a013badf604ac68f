/*
 * Describes a custom icon font for Iconify. CustomIcons maps each key, which is the constant's
 * name, to a Private Use Area code point. The descriptor reads the font file name from a string
 * resource and returns every icon as its character set.
 */
package dk.midefen.midefen.util;

import android.content.Context;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

import dk.midefen.midefen.R;

public class CustomIconFont
{

	public enum CustomIcons implements Icon
	{
		icon_checkmark('\uf100'),
		icon_close('\uf101'),
		icon_ingredients('\uf102'),
		icon_left('\uf103'),
		icon_lock('\uf104'),
		icon_meal('\uf105'),
		icon_menu('\uf106'),
		icon_nutrition('\uf107'),
		icon_right('\uf108'),
		icon_slide_2_icon('\uf109'),
		icon_slide_3_icon('\uf10a'),
		icon_slide_4_icon('\uf10b');

		char character;

		CustomIcons(char character)
		{
			this.character = character;
		}

		@Override
		public String key()
		{
			return name();
		}

		@Override
		public char character()
		{
			return character;
		}
	}

	public static IconFontDescriptor createCustomIconFontDescriptor(final Context context)
	{
		return new IconFontDescriptor()
		{
			@Override
			public String ttfFileName()
			{
				return context.getString(R.string.icon_font);
			}

			@Override
			public Icon[] characters()
			{
				return CustomIcons.values();
			}
		};
	}
}
