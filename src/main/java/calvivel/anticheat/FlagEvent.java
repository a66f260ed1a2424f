/*
 * A cancellable Bukkit event that carries a player, the check that produced it, a verbose text and
 * a float multiplier. All instances share one static HandlerList, and listeners may change the
 * text and multiplier or cancel the event.
 */
package calvivel.anticheat;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class FlagEvent extends Event implements Cancellable {
	private final Player player;
	private final CheckInfo checkApi;
	private String verbose;
	private float multiplier;
	private boolean cancelled;
	private static final HandlerList HANDLERS = new HandlerList();


	/**
	 * The verbose text defaults to empty and the multiplier defaults to 1.
	 */
	public FlagEvent(Player player, CheckInfo checkApiIn) {
		this.player = player;
		this.checkApi = checkApiIn;
		this.verbose = "";
		this.multiplier = 1.0F;
	}

	public Player getPlayer() {
		return player;
	}


	public void setVerbose(String verboseIn) {
		verbose = verboseIn;
	}

	@org.jetbrains.annotations.NotNull
	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}

	public CheckInfo getCheckAPI() {
		return checkApi;
	}

	public float getMultiplier() {
		return multiplier;
	}

	public String getVerbose() {
		return verbose;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public void setMultiplier(float multiplierIn) {
		multiplier = multiplierIn;
	}


	/**
	 * Any Number is accepted and narrowed with floatValue, so a double 0.5 becomes 0.5f; a null
	 * multiplier throws when unboxed.
	 */
	public FlagEvent(Player player, CheckInfo checkApi, String verbose, Number multiplier) {

		this.player = player;
		this.checkApi = checkApi;
		this.verbose = verbose;
		this.multiplier = multiplier.floatValue();
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	public FlagEvent(Player player, CheckInfo checkApi, String verbose) {

		this.player = player;
		this.checkApi = checkApi;
		this.verbose = verbose;
		this.multiplier = 1.0F;
	}
}
