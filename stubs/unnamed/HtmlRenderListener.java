package unnamed;

/** Stand-in for the GreedyGame ads SDK's listener for rendering an HTML ad: a failure fails the ad. */
public class HtmlRenderListener {
    public final ProcessorImpl processor;

    public HtmlRenderListener(ProcessorImpl processor) {
        this.processor = processor;
    }

    public void onRenderFailed(String error) {
        processor.fail(error);
    }
}
