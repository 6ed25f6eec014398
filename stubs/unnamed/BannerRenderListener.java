package unnamed;

/** Stand-in for the GreedyGame ads SDK's listener for rendering an HTML banner. */
public class BannerRenderListener extends HtmlRenderListener {
    public BannerRenderListener(ProcessorImpl processor) {
        super(processor);
    }
}
