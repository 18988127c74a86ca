/*
 * A unit of work run with a request and a response.
 */
package app.load;

public interface Task {

    void run(Request request, Response response);
}
