// Stand-in for the UC game SDK: the game's settings for initSdk.
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    // Not used: the stand-in shows no screens.
    public void setOrientation(UCOrientation orientation) {
    }

    /**
     * Ignored here; the real ParamInfo stores it.
     */
    public void setEnableUserChange(boolean enableUserChange) {
    }
}
