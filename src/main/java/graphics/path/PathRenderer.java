/*
 * Replays a list of SVG-style path commands into a PathBuilder, turning smooth curves and
 * elliptical arcs into plain quadratic and cubic calls. drawPath resets the builder but keeps its
 * fill type, then walks the commands in order, tracking the current point, the last control point
 * and the start of the current subpath. addArc turns one elliptical arc into a chain of cubic
 * Béziers. Each command relies on the state earlier ones left, so list order is drawing order.
 */
package graphics.path;

import graphics.PathBuilder;

import java.util.List;

public final class PathRenderer {
    public static final void drawPath(final List<? extends PathCommand> commands, final PathBuilder builder) {
        // The fill type is read before reset and written back after it, so the caller's fill rule
        // survives the reset.
        final int fillType = builder.getFillType();
        builder.reset();
        builder.setFillType(fillType);

        // Tracking starts at (0,0), so relative commands before any move are measured from there.
        float currentX = 0.0f;
        float currentY = 0.0f;
        float lastControlX = 0.0f;
        float lastControlY = 0.0f;
        float originX = 0.0f;
        float originY = 0.0f;

        // previous starts as the first command itself, so smooth checks on the first command read
        // that command's own isCurve or isQuad flag; an empty list uses ClosePath and the loop
        // then does nothing.
        PathCommand previous = commands.isEmpty()
                ? PathCommand.ClosePath.INSTANCE
                : commands.get(0);

        for (final PathCommand cmd : commands) {
            if (cmd instanceof PathCommand.MoveTo) {
                final PathCommand.MoveTo m = (PathCommand.MoveTo) cmd;
                currentX = m.x;
                currentY = m.y;
                builder.moveTo(currentX, currentY);
                // The move target becomes the subpath origin that ClosePath returns to.
                originX = currentX;
                originY = currentY;
            } else if (cmd instanceof PathCommand.RelativeLine) {
                final PathCommand.RelativeLine m = (PathCommand.RelativeLine) cmd;
                builder.relativeLineTo(m.dx, m.dy);
                // Relative commands hand the offset to the builder but keep absolute coordinates
                // here: current (10,5) with RelativeLine (3,-2) becomes (13,3).
                currentX = currentX + m.dx;
                currentY = currentY + m.dy;
            } else if (cmd instanceof PathCommand.ClosePath) {
                // After closing, the pen goes back to the subpath origin and the last control
                // point is set there too, so a smooth curve that follows reflects to the origin
                // itself.
                builder.close();
                builder.moveTo(originX, originY);
                currentY = originY;
                currentX = originX;
                lastControlX = currentX;
                lastControlY = currentY;
            } else if (cmd instanceof PathCommand.RelativeMove) {
                final PathCommand.RelativeMove l = (PathCommand.RelativeMove) cmd;
                currentX = currentX + l.dx;
                currentY = currentY + l.dy;
                builder.relativeMoveTo(l.dx, l.dy);
                // A relative move also starts a new subpath at the resulting absolute point.
                originX = currentX;
                originY = currentY;
            } else if (cmd instanceof PathCommand.LineTo) {
                final PathCommand.LineTo l = (PathCommand.LineTo) cmd;
                currentX = l.x;
                currentY = l.y;
                builder.lineTo(currentX, currentY);
            } else if (cmd instanceof PathCommand.RelativeHorizontalLine) {
                final PathCommand.RelativeHorizontalLine l = (PathCommand.RelativeHorizontalLine) cmd;
                builder.relativeLineTo(l.dx, 0.0f);
                currentX = currentX + l.dx;
            } else if (cmd instanceof PathCommand.HorizontalLineTo) {
                final PathCommand.HorizontalLineTo l = (PathCommand.HorizontalLineTo) cmd;
                // Horizontal and vertical lines take the other coordinate from the tracked current
                // point.
                builder.lineTo(l.x, currentY);
                currentX = l.x;
            } else if (cmd instanceof PathCommand.RelativeVerticalLine) {
                final PathCommand.RelativeVerticalLine l = (PathCommand.RelativeVerticalLine) cmd;
                builder.relativeLineTo(0.0f, l.dy);
                currentY = currentY + l.dy;
            } else if (cmd instanceof PathCommand.VerticalLine) {
                final PathCommand.VerticalLine l = (PathCommand.VerticalLine) cmd;
                builder.lineTo(currentX, l.y);
                currentY = l.y;
            } else if (cmd instanceof PathCommand.CubicCurve) {
                final PathCommand.CubicCurve c = (PathCommand.CubicCurve) cmd;
                builder.cubicTo(c.x1, c.y1, c.x2, c.y2, c.x3, c.y3);
                // The second control point is kept for reflection by a following smooth cubic.
                lastControlX = c.x2;
                lastControlY = c.y2;
                currentX = c.x3;
                currentY = c.y3;
            } else if (cmd instanceof PathCommand.SmoothCubicCurve) {
                // reflect the previous control point around the current point
                if (previous.isCurve) {
                    // The reflection is written into currentX/currentY, which then act as the
                    // first control point: current (10,10) with last control (8,6) gives (12,14).
                    // After a non-curve the current point itself is used.
                    currentY = currentY * 2 - lastControlY;
                    currentX = currentX * 2 - lastControlX;
                }
                final PathCommand.SmoothCubicCurve c = (PathCommand.SmoothCubicCurve) cmd;
                builder.cubicTo(currentX, currentY, c.x1, c.y1, c.x2, c.y2);
                // In a smooth cubic x1/y1 is the second control point and x2/y2 the end point.
                lastControlX = c.x1;
                lastControlY = c.y1;
                currentX = c.x2;
                currentY = c.y2;
            } else if (cmd instanceof PathCommand.RelativeQuadCurve) {
                final PathCommand.RelativeQuadCurve c = (PathCommand.RelativeQuadCurve) cmd;
                final float dx1 = c.dx1;
                final float dy1 = c.dy1;
                final float dx2 = c.dx2;
                final float dy2 = c.dy2;
                builder.relativeQuadTo(dx1, dy1, dx2, dy2);
                // Relative control and end offsets become absolute points measured from the point
                // before this command.
                lastControlX = currentX + c.dx1;
                lastControlY = currentY + dy1;
                currentX = currentX + dx2;
                currentY = currentY + dy2;
            } else if (cmd instanceof PathCommand.RelativeSmoothCubicCurve) {
                final float rx;
                final float ry;
                if (previous.isCurve) {
                    // The reflected control point is passed as an offset from the current point:
                    // current (10,10) and last control (8,6) give (2,4); after a non-curve the
                    // offset (0,0) means the current point.
                    rx = currentX - lastControlX;
                    ry = currentY - lastControlY;
                } else {
                    rx = 0.0f;
                    ry = 0.0f;
                }
                final PathCommand.RelativeSmoothCubicCurve c = (PathCommand.RelativeSmoothCubicCurve) cmd;
                builder.relativeCubicTo(rx, ry, c.dx1, c.dy1, c.dx2, c.dy2);
                // dx1/dy1 is the second control point's offset and dx2/dy2 the end point's.
                lastControlX = currentX + c.dx1;
                lastControlY = currentY + c.dy1;
                currentX = currentX + c.dx2;
                currentY = currentY + c.dy2;
            } else if (cmd instanceof PathCommand.RelativeCubicCurve) {
                final PathCommand.RelativeCubicCurve r = (PathCommand.RelativeCubicCurve) cmd;
                builder.relativeCubicTo(r.dx1, r.dy1, r.dx2, r.dy2, r.dx3, r.dy3);
                lastControlX = currentX + r.dx2;
                lastControlY = currentY + r.dy2;
                currentX = currentX + r.dx3;
                currentY = currentY + r.dy3;
            } else if (cmd instanceof PathCommand.SmoothQuadCurve) {
                // A smooth quad reflects only after a quadratic command; otherwise its control
                // point is the current point, which draws a straight segment.
                if (previous.isQuad) {
                    currentX = currentX * 2 - lastControlX;
                    currentY = currentY * 2 - lastControlY;
                }
                final PathCommand.SmoothQuadCurve q = (PathCommand.SmoothQuadCurve) cmd;
                final float x = q.x;
                final float y = q.y;
                builder.quadTo(currentX, currentY, x, y);
                // The reflected point is stored so a run of smooth quads keeps reflecting.
                lastControlX = currentX;
                lastControlY = currentY;
                currentX = x;
                currentY = y;
            } else if (cmd instanceof PathCommand.QuadCurve) {
                final PathCommand.QuadCurve q = (PathCommand.QuadCurve) cmd;
                final float x = q.x1;
                final float y = q.y1;
                final float x1k = q.x2;
                final float y1k = q.y2;
                builder.quadTo(x, y, x1k, y1k);
                lastControlX = x;
                lastControlY = y;
                currentX = x1k;
                currentY = y1k;
            } else if (cmd instanceof PathCommand.RelativeSmoothQuadCurve) {
                final float rx2;
                final float ry2;
                if (previous.isQuad) {
                    // Same reflection as the relative smooth cubic, but only after a quadratic
                    // command.
                    rx2 = currentX - lastControlX;
                    ry2 = currentY - lastControlY;
                } else {
                    rx2 = 0.0f;
                    ry2 = 0.0f;
                }
                final PathCommand.RelativeSmoothQuadCurve q = (PathCommand.RelativeSmoothQuadCurve) cmd;
                final float cx = q.dx;
                final float dy = q.dy;
                builder.relativeQuadTo(rx2, ry2, cx, dy);
                // The stored control point is absolute: current point plus the reflected offset.
                lastControlX = currentX + rx2;
                lastControlY = currentY + ry2;
                currentX = currentX + q.dx;
                currentY = currentY + dy;
            } else if (cmd instanceof PathCommand.ArcTo) {
                final PathCommand.ArcTo p = (PathCommand.ArcTo) cmd;
                addArc(builder, currentX, currentY, p.x, p.y, p.horizontalRadius, p.verticalRadius, p.rotation, p.largeArc, p.sweep);
                // The arc's end is stored as the control point too, so a smooth curve right after
                // an arc reflects to that end point itself.
                lastControlX = p.x;
                lastControlY = p.y;
                currentX = p.x;
                currentY = p.y;
            } else if (cmd instanceof PathCommand.RelativeArc) {
                final PathCommand.RelativeArc p = (PathCommand.RelativeArc) cmd;
                // The relative end is made absolute first because addArc takes absolute
                // coordinates.
                final float ex = currentX + p.dx;
                final float ey = currentY + p.dy;
                addArc(builder, currentX, currentY, ex, ey, p.horizontalRadius, p.verticalRadius, p.rotation, p.largeArc, p.sweep);
                lastControlX = ex;
                lastControlY = ey;
                currentX = ex;
                currentY = ey;
            }

            // previous is updated last so the next command's smooth checks see this one.
            previous = cmd;
        }
    }

    /**
     * Appends an elliptical arc from (currentX,currentY) to (endX,endY) as cubic Béziers. Both
     * points are mapped into a rotated, scaled frame where the ellipse is a unit circle, the
     * centre is found from the largeArc and sweep flags, the start angle and signed sweep are
     * measured, and the centre is mapped back before one cubic is emitted per step of at most 45
     * degrees. Coincident endpoints add nothing.
     */
    public static final void addArc(final PathBuilder builder,
                                     double currentX, double currentY,
                                     final double endX, final double endY,
                                     final double radius1, final double radius2,
                                     final double rotation, final boolean largeArc, final boolean sweep) {
        // rotation is given in degrees
        final double theta = rotation / 180 * 3.141592653589793;
        final double cosTheta = Math.cos(theta);
        final double sinTheta = Math.sin(theta);
        // Each point is rotated by -theta and divided by the radii, which makes the ellipse a unit
        // circle in this frame.
        final double x1p = (currentY * sinTheta + currentX * cosTheta) / radius1;
        final double y1p = (currentY * cosTheta + -currentX * sinTheta) / radius2;
        final double x2p = (endY * sinTheta + endX * cosTheta) / radius1;
        final double y2p = (endY * cosTheta + -endX * sinTheta) / radius2;

        final double dx = x1p - x2p;
        final double dy = y1p - y2p;
        final double xm = (x1p + x2p) / 2.0;
        final double ym = (y1p + y2p) / 2.0;
        final double dsq = dy * dy + dx * dx;

        if (dsq == 0.0) {
            return;
        }

        // s scales the perpendicular (dy,-dx), whose length equals the chord, so the centre lands
        // sqrt(1 - dsq/4) from the midpoint, the distance that puts both endpoints on the unit
        // circle.
        double disc = 1.0 / dsq - 0.25;

        if (disc < 0.0) {
            // Radii too small — scale up
            final float adjust = (float)(Math.sqrt(dsq) / 1.99999);
            addArc(builder, currentX, currentY, endX, endY, radius1 * adjust, radius2 * adjust, rotation, largeArc, sweep);
            return;
        }

        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;

        double cx;
        double cy;

        // The flags pick one of the two possible centres on either side of the chord: equal flags
        // take one side, different flags the other.
        if (largeArc == sweep) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }

        double eta0 = Math.atan2(y1p - cy, x1p - cx);
        double eta1 = Math.atan2(y2p - cy, x2p - cx) - eta0;

        // A full turn is added or subtracted so the sweep's sign matches the flag: -90 degrees
        // with sweep true becomes +270.
        if (sweep != (eta1 >= 0.0)) {
            if (eta1 > 0.0) {
                eta1 -= 6.283185307179586;
            } else {
                eta1 += 6.283185307179586;
            }
        }

        // The centre is scaled by the radii and rotated by theta back into drawing coordinates.
        cx = cx * radius1;
        cy = cy * radius2;

        final double cx2 = cx * cosTheta - cy * sinTheta;
        final double cy2 = cy * cosTheta + cx * sinTheta;

        final double abs = Math.abs(eta1 * 4 / 3.141592653589793);
        // One segment per started 45 degrees of sweep: 180 degrees gives 4 segments, 100 degrees
        // gives 3.
        final int segments = (int) Math.ceil(abs);

        final double cosRot = Math.cos(theta);
        final double sinRot = Math.sin(theta);

        final double cosEta0 = Math.cos(eta0);
        final double sinEta0 = Math.sin(eta0);

        // These rotated axis terms serve both for points on the ellipse and for its derivative
        // with respect to the angle.
        final double negCosA = -radius1 * cosRot;
        final double sinB = radius2 * sinRot;
        final double negSinA = -radius1 * sinRot;
        final double cosB = radius2 * cosRot;

        final double eta1Norm = eta1 / segments;

        // tangent of the ellipse at the start of the current segment
        double derivX = negCosA * sinEta0 - sinB * cosEta0;
        double derivY = cosEta0 * cosB + sinEta0 * negSinA;

        double eta2 = eta0;

        for (int i = 0; i < segments; ++i) {
            // Every step adds the same eta1 / segments, so the segments split the sweep evenly.
            eta2 += eta1Norm;

            final double sinEta2 = Math.sin(eta2);
            final double cosEta2 = Math.cos(eta2);

            // The point on the ellipse at eta2, offset by the centre, ends this segment and starts
            // the next.
            final double endPtX = radius1 * cosRot * cosEta2 + cx2 - sinB * sinEta2;
            final double endPtY = cosB * sinEta2 + (radius1 * sinRot * cosEta2 + cy2);

            final double nextDerivX = negCosA * sinEta2 - sinB * cosEta2;
            final double nextDerivY = cosEta2 * cosB + sinEta2 * negSinA;

            final double step = eta2 - eta0;
            final double tanHalf = Math.tan(step / 2.0);
            final double sinStep = Math.sin(step);
            // alpha is the usual factor for fitting one cubic to an elliptical arc of angle step;
            // the control points lie alpha times the tangent from each end. For a 45 degree step
            // alpha is about 0.265.
            final double alpha = (Math.sqrt(3.0 * tanHalf * tanHalf + 4) - 1) * sinStep / 3;

            builder.cubicTo((float)(derivX * alpha + currentX), (float)(derivY * alpha + currentY),
                    (float)(endPtX - alpha * nextDerivX), (float)(endPtY - alpha * nextDerivY),
                    (float)endPtX, (float)endPtY);

            // The first segment starts at the caller's point and later ones at the computed end,
            // with the tangent carried over so the joins stay smooth.
            currentX = endPtX;
            currentY = endPtY;
            eta0 = eta2;
            derivY = nextDerivY;
            derivX = nextDerivX;
        }
    }
}
