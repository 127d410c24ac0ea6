// Backend replacement (stand-in for the remote shop server): boss report routes.
package server;

final class BossReportApi {

    static void register() {
    }
}
