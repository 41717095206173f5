/*
 * Tests the plugin by building a stub Server over a fresh temporary folder, with Vault or without
 * it, then typing commands as a player or the console and checking the replies, the balances and
 * the spawned mobs. start must run before said. Each test gets its own folder, so
 * plugins/MobShop/config.yml is absent unless the test writes it before start, as
 * changedPriceIsCharged does.
 */
package me.brarinor.eu.mobshop;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class MobShopTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Default prices from the jar's config.yml, used as the expected price table.
	 */
	Map<String, Integer> prices = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	Server server;
	Player steve;

	void start(boolean vault) throws Exception {
		server = new Server(dir.getRoot(), vault);
		steve = new Player("Steve", server);
		// Every test starts Steve at 9000, and buysEachMobAtItsPrice subtracts from that.
		server.balances.put("Steve", 9000.0);
	}

	/**
	 * Clears old messages first, so the result holds only the replies to this line, joined by
	 * newlines.
	 */
	String said(CommandSender sender, String line) {
		sender.messages.clear();
		server.run(sender, line);
		return String.join("\n", sender.messages);
	}

	@Test
	public void startSavesDefaultPrices() throws Exception {
		start(true);
		assertTrue(server.enabled);
		// The folder started empty, so the saved file must equal the defaults exactly.
		assertEquals(prices, new Yaml().load(new FileReader(new File(dir.getRoot(), "plugins/MobShop/config.yml"))));
	}

	@Test
	public void withoutVaultItDisablesAndSellsNothing() throws Exception {
		start(false);
		assertFalse(server.enabled);
		said(steve, "mobshop buy sheep");
		// The disabled plugin only gets the server's disabled message, so nothing spawns.
		assertTrue(server.mobs.isEmpty());
	}

	@Test
	public void buysEachMobAtItsPrice() throws Exception {
		start(true);
		double balance = 9000;
		for (String key : prices.keySet()) {
			int price = prices.get(key);
			// A key becomes the typed mob name by dropping underscores and lowercasing it.
			assertTrue(said(steve, "mshop buy " + key.replace("_", "").toLowerCase()).endsWith(" for " + price + "$"));
			// balance -= price updates the expected running total before it is compared, with
			// delta 0 for an exact match.
			assertEquals(balance -= price, server.balances.get("Steve"), 0);
			// A key starting with MAGIC loses that prefix for its type and is named jeb_, and
			// every mob is adult at Steve's location.
			String mob = key.replace("MAGIC_", "") + " adult" + (key.startsWith("MAGIC") ? " named jeb_" : "") + " at " + steve.getLocation();
			assertEquals(mob, server.mobs.get(server.mobs.size() - 1).toString());
		}
	}

	@Test
	public void refusals() throws Exception {
		start(true);
		// With a zero balance the withdrawal fails, so the wolf is refused and the balance stays
		// 0.
		server.balances.put("Steve", 0.0);
		assertTrue(said(steve, "mobshop buy wolf").endsWith("You dont have enough money!"));
		assertEquals(0, server.balances.get("Steve"), 0);
		assertEquals("You must be player to buy mobs!", said(new CommandSender("console"), "mobshop buy sheep"));
		assertTrue(said(steve, "mobshop buy").contains("You must specify mob!"));
		// (?s) lets .* cross newlines: the error must come before a line starting with /mshop
		// help.
		assertTrue(said(steve, "mshop buy dragon").matches("(?s).*That mob doesnt exist!.*\n/mshop help.*"));
		assertTrue(said(steve, "mobshop").contains("Not enough arguments!"));
		assertTrue(server.mobs.isEmpty());
	}

	@Test
	public void helpAndListForPermittedSendersOnly() throws Exception {
		start(true);
		assertTrue(said(steve, "mobshop help").endsWith("Buy selected mob.\n/mobshop help | Displays help.\n----------MOBSHOP---HELP----------"));
		assertTrue(said(steve, "mshop list").endsWith("sheep, cow, pig, chicken, magicsheep, wolf"));
		// Without permission, onCommand answers false and the server prints plugin.yml's usage.
		steve.permitted = false;
		assertEquals("/mobshop help | list | buy <mob>", said(steve, "mobshop list"));
	}

	@Test
	public void changedPriceIsCharged() throws Exception {
		// A saved SHEEP price of 7 overrides the default, so one sheep leaves 9000 − 7 = 8993.
		new FileWriter(new File(dir.newFolder("plugins", "MobShop"), "config.yml")).append("SHEEP: 7").close();
		start(true);
		said(steve, "mobshop buy sheep");
		assertEquals(8993, server.balances.get("Steve"), 0);
	}
}
