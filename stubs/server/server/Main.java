// Stands in for the app's backend: runs the in-memory replacement server (server.Server) alone.
package server;

public class Main {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server server = Server.start(port);
        System.out.println("backend stand-in: gateway " + server.getGatewayUrl()
                + ", upload host " + server.getUploadUrl() + ", images " + server.getImageUrl());
    }
}
