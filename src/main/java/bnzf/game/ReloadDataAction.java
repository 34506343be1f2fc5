/*
 * Reloads game resources, then fetches the server address again through AvatarService.
 */
package bnzf.game;

public final class ReloadDataAction implements Action {

	ReloadDataAction(OptionsMenu owner) {
	}

	public final void run() {
		ImageLoader.preload("/main.av");
		AvatarService.setLoaded(false);
		AvatarService.fetchServerAddress();
	}

}
