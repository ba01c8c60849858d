/* Stand-in for the TalkingData SDK (not served by any registry): only what this app calls. */
package com.tendcloud.tenddata;

/** Analytics agent: sends nothing; only the last login event is kept in memory. */
public final class TCAgent {
    private static String lastAccountId;
    private static TDAccount.AccountType lastAccountType;
    private static String lastAccountName;

    private TCAgent() {
    }

    public static synchronized void onLogin(String accountId, TDAccount.AccountType type, String name) {
        lastAccountId = accountId;
        lastAccountType = type;
        lastAccountName = name;
    }
}
