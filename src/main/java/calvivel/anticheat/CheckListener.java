/*
 * Bukkit listener that passes player interact, move, block-place and entity-damage events to a
 * PlayerActionListener. Block placements also queue the player's enabled checks on a single worker
 * thread through callChecks. On 1.12 servers, move events first copy the player's gliding state
 * into PlayerState. Damage to a player first marks the victim's state as damaged, and only then is
 * the event passed on.
 */
package calvivel.anticheat;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class CheckListener implements Listener {
    public static ArrayList pendingEvents= new ArrayList();
    public PlayerActionListener checkDispatcher;
    public Runnable checkTask;
    /**
     * One worker thread runs queued check tasks one at a time in submission order, off the server
     * main thread. The plugin shuts it down when disabled.
     */
    public final ExecutorService checkExecutor = Executors.newSingleThreadExecutor();
    public CheckListener() {
        this.checkDispatcher = new PlayerActionListener();
    }
    @EventHandler
    public void onEvent(final PlayerInteractEvent playerInteractEvent) {
        checkDispatcher.onInteract(playerInteractEvent);
    }
    /**
     * Builds a task that walks playerData.checks in list order and hands the event to each enabled
     * check. The list is read when the task runs on the worker, not when it is queued. Each call
     * replaces checkTask, so the field only holds the latest task.
     */
    public void callChecks(final Event event, final PlayerState playerData) {
        checkTask = () -> {
          for(final Check checkX: playerData.checks) {
              if(checkX.isEnabled()) {
                  checkX.handleEvent(event);
              }
          }
        };
        checkExecutor.execute(checkTask);
    }
    @EventHandler
    public void onEvent(PlayerMoveEvent playerMoveEvent) {
        // Only v1_12_R1 copies isGliding into PlayerState, and it does so before the event reaches
        // the dispatcher.
        if(PlayerManager.getVersion() == ServerVersion.v1_12_R1) {
            final PlayerState playerData = PlayerManager.getUser(playerMoveEvent.getPlayer().getUniqueId());
            playerData.gliding = playerData.getPlayer().isGliding();
        }
        checkDispatcher.onMove(playerMoveEvent);
    }
    @EventHandler
    public void onEvent(final BlockPlaceEvent blockPlaceEvent) {
        final PlayerState playerData = PlayerManager.getUser(blockPlaceEvent.getPlayer().getUniqueId());
        // The checks are queued before onPlace runs, but they run on the worker thread, so they
        // may still be running after onPlace returns.
        callChecks(blockPlaceEvent, playerData);
        checkDispatcher.onPlace(blockPlaceEvent);

    }
    @EventHandler
    public void onEvent(final EntityDamageByEntityEvent event) {
        // Only player victims get the damaged flag. The attack is passed on for any victim entity.
        if (event.getEntity() instanceof Player) {
            PlayerManager.getUser(event.getEntity().getUniqueId()).damaged = true;
        }
        checkDispatcher.onAttack(event);
    }
}
