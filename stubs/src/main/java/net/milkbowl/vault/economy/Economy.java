// Stands in for Vault's economy: balances kept in memory by player name.
package net.milkbowl.vault.economy;

import java.util.*;

public class Economy {
	public final Map<String, Double> balances = new TreeMap<>();

	public EconomyResponse withdrawPlayer(String name, double amount) {
		double balance = balances.getOrDefault(name, 0.0);
		boolean covered = balance >= amount;
		if (covered) {
			balances.put(name, balance - amount);
		}
		return new EconomyResponse(covered);
	}
}
