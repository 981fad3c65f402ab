package slash.util;

import java.util.HashMap;

import slash.io.EasySerialize;
import slash.io.TextConfigFile;

/**
 * Translations by language, each a map from the English text to its translation. A language is
 * read once from ./slash/languages/LANGUAGE.txt, one "text=translation" line each, and kept.
 */
public class LanguageManager extends EasySerialize
	{
	static final long									serialVersionUID	= 1L;
	public HashMap<String, HashMap<String, String>>	languages			= new HashMap<String, HashMap<String, String>>();

	/**
	 * A text without a translation is given back unchanged.
	 */
	public String translate(String text, String language)
		{
		HashMap<String, String> map = this.languages.get(language);
		if (map == null && language != null)
			{
			TextConfigFile file = new TextConfigFile("languages/", language);
			if (file.exists())
				{
				file.read();
				map = file.map;
				this.languages.put(language, map);
				}
			}
		if (map != null && map.containsKey(text))
			{
			return map.get(text);
			}
		return text;
		}

	public String translateDefault(String text)
		{
		return this.translate(text, Server.defaultLanguage);
		}

	@Override
	public void assignDefault()
		{
		if (this.languages == null)
			{
			this.languages = new HashMap<String, HashMap<String, String>>();
			}
		}
	}
