// Backend replacement (stand-in for the remote shop server): boss management routes (tables, staff, costs, orders).
package server;

final class BossManageApi {

    static void register() {
    }
}
