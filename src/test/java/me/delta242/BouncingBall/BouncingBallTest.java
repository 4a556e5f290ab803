/*
 * Tests drive the plugin through a scripted server: each test starts a fresh server after deleting
 * the saved config, feeds it text lines such as joins, commands, clicks and hits, and compares
 * what is printed. Colour codes are stripped so the expected text stays plain.
 */
package me.delta242.BouncingBall;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Random;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.*;

public class BouncingBallTest {
	Server s;
	@Before
	public void start() {
		// Removing the config makes each server start from defaults, whatever an earlier test
		// wrote.
		new File("plugins/BouncingBall/config.yml").delete();
		s = new Server();
	}
	String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Output is captured only while the script lines run, and the real stream is put back
		// afterwards.
		System.setOut(new PrintStream(b));
		for (String l : lines) s.run(l);
		System.setOut(out);
		// A section sign and the character after it are dropped, so "§aHi" becomes "Hi".
		return b.toString().replaceAll("\u00a7.", "");
	}
	Snowball spawn() {
		return (Snowball) s.getWorlds().get(0).spawnEntity(new Location(0, 0, 0), EntityType.SNOWBALL);
	}
	@Test
	public void enableReadsEditedConfig() throws Exception {
		new PrintStream("plugins/BouncingBall/config.yml").append("displayname: '&ay'\nlore: x").close();
		// A new server is needed so the plugin reads the edited file, where '&a' should become
		// '§a'.
		s = new Server();
		assertEquals("\u00a7ay", ((BouncingBall) s.getPlugin()).displayname);
	}
	@Test
	public void commandGivesOneBall() {
		assertEquals("[A] Right click to throw it\n[B] You dont have permission.\n[console] Only Players!\n",
				run("join A survival bouncingball.bouncingball", "join B survival", "A /bouncingball", "B /bouncingball", "console /bouncingball"));
		s.getPlayers().get("A").getInventory().getItemInHand().setAmount(2);
		assertEquals("[A] You already have a Bouncing Ball!\n", run("A /bouncingball"));
	}
	@Test
	public void removeNeedsPermission() {
		run("join A survival bouncingball.remove", "join B survival");
		spawn();
		// Each line beginning "snowball" becomes "S", so only where ball lines appear is checked,
		// not their coordinates.
		assertEquals("[B] You dont have permission.\nS\n[A] /bouncingball [remove]\nS\n[A] Removed all Bouncing Balls!\n",
				run("B /bouncingball remove", "A /bouncingball foo", "A /bouncingball remove").replaceAll("snowball.*", "S"));
	}
	@Test
	public void rightClickLaunchesBall() {
		run("join A creative bouncingball.bouncingball", "A /bouncingball");
		assertEquals("[A] You dont have permission.\n", run("A right_click_air"));
		Player a = s.getPlayers().get("A");
		a.getPermissions().add("bouncingball.spawn");
		run("A right_click_air", "A left_click_air");
		a.setGameMode(GameMode.SURVIVAL);
		a.getInventory().getItemInHand().setAmount(2);
		// In survival mode the block click is cancelled and one item is taken, leaving 1 of 2.
		assertTrue(s.getPluginManager().callEvent(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK)).isCancelled());
		assertEquals(1, a.getInventory().getItemInHand().getAmount());
		String ball = "snowball at (0, 67, 0) moving (0, 0, 1.1) thrown by nobody\n";
		a.getInventory().getItemInHand().getItemMeta().setDisplayName("x");
		assertEquals(ball + ball, run("A right_click_air"));
	}
	@Test
	public void onlyBallsWithoutShooterBounce() {
		((BouncingBall) s.getPlugin()).r = new Random() {
			// With every random draw at 0.75, the expected velocity is 0.375 sideways and 0.75
			// upward.
			public float nextFloat() { return 0.75f; }
		};
		// The ball with a shooter must not appear in the output; only the unowned one is reported.
		spawn().setShooter(new Player());
		spawn();
		assertEquals("snowball at (0, 0, 0) moving (0.375, 0.75, 0.375) thrown by nobody\n", run("hit"));
	}
	@Test
	public void nodamageCancelsSnowballHits() {
		run("join A survival bouncingball.nodamage", "join B survival");
		spawn();
		assertFalse(run("hit A").contains("hurt"));
		assertTrue(run("hit B").startsWith("B is hurt"));
	}
}
