package slash.util;

import java.util.HashMap;
import java.util.LinkedList;

import slash.io.EasySerialize;
import slash.io.serializable.PriceList;

/**
 * Server-wide settings, edited in the General Setting dialog. The defaults are the ones the dialog
 * shows.
 */
public class GeneralSettingManager extends EasySerialize
	{
	static final long				serialVersionUID	= 1L;
	public PriceList				buy					= new PriceList();
	public PriceList				sell				= new PriceList();
	public PriceList				bounty				= new PriceList();
	/**
	 * Spawn limits by lower-case entity name.
	 */
	public HashMap<String, Integer>	entityLimits		= new HashMap<String, Integer>();
	public Integer					whereIsAccrucy		= 200;
	public Integer					taskPerTick			= 50;
	public String					defaultGroup		= "Players";
	public Boolean					allowSub			= true;
	public Boolean					useLogin			= false;
	/**
	 * The mods the login check allows (isWhiteList) or refuses.
	 */
	public LinkedList<String>		mods				= new LinkedList<String>();
	public Boolean					isWhiteList			= false;
	/**
	 * The password last entered on this client; only storedLocalPassword, the remembered one, is
	 * saved.
	 */
	public transient String			localPassword		= null;
	public String					storedLocalPassword	= null;

	@Override
	public void assignDefault()
		{
		if (this.buy == null)
			{
			this.buy = new PriceList();
			}
		if (this.sell == null)
			{
			this.sell = new PriceList();
			}
		if (this.bounty == null)
			{
			this.bounty = new PriceList();
			}
		if (this.entityLimits == null)
			{
			this.entityLimits = new HashMap<String, Integer>();
			}
		if (this.whereIsAccrucy == null)
			{
			this.whereIsAccrucy = 200;
			}
		if (this.taskPerTick == null)
			{
			this.taskPerTick = 50;
			}
		if (this.defaultGroup == null)
			{
			this.defaultGroup = "Players";
			}
		if (this.allowSub == null)
			{
			this.allowSub = true;
			}
		if (this.useLogin == null)
			{
			this.useLogin = false;
			}
		if (this.mods == null)
			{
			this.mods = new LinkedList<String>();
			}
		if (this.isWhiteList == null)
			{
			this.isWhiteList = false;
			}
		}
	}
