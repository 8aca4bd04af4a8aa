/*
 * Abstract stage that reads from a Gson JsonReader; a static field holds the current stage.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class PipelineStage {
    public static PipelineStage current;

    public abstract void process(JsonReader reader) throws IOException;

}
