/*
 * Serializable bundle of server-wide settings: limits, durations, toggles and a drop chance.
 */
package slash.io.serializable;

import slash.io.EasySerialize;

public class CommonSetting extends EasySerialize {
	static final long	serialVersionUID		= 1L;

	public Integer		claimLimit			= 0;
	public Integer		TeleportWarmUp		= 0;
	public Integer		combatStatusLength	= 0;

	public Boolean		teleportWithoutRequesting		= false;
	public Boolean		overruleClaimedArea	= false;

	public Boolean logChat = false;
	public Boolean logAction = false;
	
	public Boolean deathBack		= false;
	
	public Double dropChanceOnDeath =  0d;

	/**
	 * Deserialization does not run this class's field initializers, so a field missing from the
	 * stored bytes arrives null. Each one is reset here to zero or false.
	 */
	public void assignDefault() {
		if (dropChanceOnDeath == null) dropChanceOnDeath = 0d;
		if (claimLimit == null) claimLimit = 0;
		if (TeleportWarmUp == null) TeleportWarmUp = 0;
		if (combatStatusLength == null) combatStatusLength = 0;
		
		if (teleportWithoutRequesting == null) teleportWithoutRequesting = false;
		if (overruleClaimedArea == null) overruleClaimedArea = false;
		
		if (logChat		== null) logChat		= false;
		if (logAction	== null) logAction		= false;
		
		if (deathBack == null) deathBack = false;

	}
}
