// Stands in for Bukkit's registered service: hands on its provider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;

	public RegisteredServiceProvider(T provider) { this.provider = provider; }

	public T getProvider() { return provider; }
}
